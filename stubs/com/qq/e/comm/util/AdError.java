// Stand-in for Tencent GDT's AdError: an ad service, not rebuilt; the error handed to onNoAD, with no members the app reads.
package com.qq.e.comm.util;

/**
 * Empty here; the real AdError carries an error code and message.
 */
public class AdError {
}
