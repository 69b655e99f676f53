/*
 * Defines the Room database that exposes action storage and builds it with one registered
 * migration.
 */
package com.obsazo.taxi.rides.core.database

import android.content.Context

import app.action.dao.ActionRepository

import migrations.DropTextTableMigration

import androidx.room.Room
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun actionDao(): ActionRepository

    companion object {
        /**
         * Each call builds a new instance over the file named "database"; callers keep one to
         * share it.
         */
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "database")
                .addMigrations(DropTextTableMigration)
                .build()
    }
}
