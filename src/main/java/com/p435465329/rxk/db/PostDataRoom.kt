/*
 * Holds one process-wide Room database over the PostBean table, built on the first getInstance
 * call and shared afterwards; postDao is the way into its queries. The database file is seeded
 * from a bundled asset. A version change without a migration recreates the database instead of
 * failing.
 */
package com.p435465329.rxk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.p435465329.rxk.postcode.PostBean

@Database(
    entities = [

        PostBean::class
    ], version = 1, exportSchema = false
)
@TypeConverters(EveryTypeConvert::class)
abstract class PostDataRoom : RoomDatabase() {

    companion object {

        @Volatile
        private var INSTANCE: PostDataRoom? = null

        private const val dbName = "post_code.db"

        fun getInstance(context: Context): PostDataRoom {
            // Double-checked locking: the outer check skips the lock once the database exists. The
            // inner check stops two threads that both saw null from building it twice, and
            // @Volatile makes the assignment visible to other threads.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            return INSTANCE!!
        }

        private fun buildDatabase(context: Context): PostDataRoom {
            // The asset is copied only when no post_code.db file exists yet.
            // allowMainThreadQueries lets the blocking DAO calls run on the UI thread, which Room
            // otherwise rejects with an exception.
            return Room.databaseBuilder(
                context.applicationContext,
                PostDataRoom::class.java,
                dbName
            )
                .createFromAsset("database/post_code.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
    }


    abstract fun postDao(): PostDao


}
