/*
 * Room data-access interface over the post_code table that returns PostBean rows ordered by _id.
 * The three exact-match lookups return at most one row, while the pattern lookup and getAll return
 * every match.
 */
package com.p435465329.rxk.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.p435465329.rxk.postcode.PostBean

@Dao
interface PostDao {

    @Query("SELECT * FROM post_code where city=:city order by _id limit 1")
    fun getByCity(city: String): List<PostBean>

    /**
     * ss goes to LIKE exactly as given, so the caller must add any % or _ wildcards. Without them,
     * only area values that equal ss match.
     */
    @Query("SELECT * FROM post_code where area like :ss order by _id")
    fun getByLike(ss: String): List<PostBean>


    @Query("SELECT * FROM post_code where county=:county order by _id limit 1")
    fun getByCounty(county: String): List<PostBean>


    @Query("SELECT * FROM post_code where province=:province order by _id limit 1")
    fun getByProvince(province: String): List<PostBean>


    @Query("SELECT * FROM post_code order by _id")
    fun getAll(): List<PostBean>

    /**
     * REPLACE removes an existing row with a clashing key before inserting, so re-inserting the
     * same key overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(postBean: PostBean)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(postBeans: List<PostBean>)




}
