package com.p435465329.rxk.postcode

/**
 * One place of the province → city → county tree PostCodeUtil walks (MyApp.postList); only a
 * county carries its zip code.
 */
class PostArea(val name: String?, val child: List<PostArea> = emptyList(), val zipcode: String = "")
