/*
 * Holds the details of one report as Gson decodes them, with each JSON key mapped onto a
 * constructor property through its SerializedName annotation. The vote totals and rating are vars,
 * so they can be changed after parsing; all other properties are read-only.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportinfo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The photos key is read into a java.util.ArrayList of strings.
 */
data class GetReportInfo(
    @SerializedName("content")
    val content:String,
    @SerializedName("type")
    val type:String,
    @SerializedName("happen_time")
    val happenTime:String,
    @SerializedName("total_good")
    var totalGood:Int,
    @SerializedName("total_bad")
    var totalBad:Int,
    @SerializedName("rating")
    var rating:String,
    @SerializedName("username")
    val username:String,
    @SerializedName("avatar")
    val avatar:String,
    @SerializedName("trail_name")
    val trailName:String,
    @SerializedName("photos")
    val photos:ArrayList<String>
)
