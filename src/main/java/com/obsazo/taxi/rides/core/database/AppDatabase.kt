package com.obsazo.taxi.rides.core.database

import android.content.Context

import app.action.dao.ActionRepository

import migrations.DropTextTableMigration

import androidx.room.Room as q_2
import androidx.room.RoomDatabase as r_2

abstract class AppDatabase : r_2() {
    abstract fun actionDao(): ActionRepository

    companion object {
        /**
         * Each call builds a new instance named "database"; DropTextTableMigration is registered
         * before d() builds it.
         */
        fun create(context: Context): AppDatabase =
            q_2.databaseBuilder(context, AppDatabase::class.java, "database")
                .addMigrations(DropTextTableMigration)
                .build()
    }
}
