/*
 * Carries update details; UpdateDialog shows only its ModifyContent as the message.
 */
package com.p435465329.rxk.update

class UpDateBean {
    var DownloadUrl: String? = null
    var ModifyContent: String? = null
    var UploadTime: String? = null
    var VersionCode = 0
}
