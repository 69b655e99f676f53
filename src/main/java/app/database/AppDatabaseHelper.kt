/*
 * Opens the app's SQLite file and keeps its schema at version 12. A fresh install creates the
 * show-notification action table and the reasons table. An upgrade creates, drops or migrates
 * tables depending on the stored version. Table SQL for the two live tables comes from
 * ShowNotificationActionTable and ReasonsDatabase, while the old actionTable and streetTable are
 * dropped here with inline SQL.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import reasons.database.ReasonsDatabase

class AppDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(database: SQLiteDatabase) {
        ShowNotificationActionTable.createTable(database)
        ReasonsDatabase.createTable(database)
    }

    /**
     * Kotlin's when runs only the branch matching the stored oldVersion; the checks after it apply
     * the later steps that branch does not cover. Versions outside 1..11 get no step.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Example: from version 8 the branch drops actionTable, and the checks below drop it
        // again, which is a no-op with IF EXISTS, then drop streetTable and migrate the reasons
        // table; from version 11 only the branch runs.
        when (oldVersion) {
            11 -> ReasonsDatabase.upgradeTable(database, oldVersion, newVersion)
            10 -> ReasonsDatabase.upgradeTable(database, oldVersion, newVersion)
            9 -> database.execSQL("DROP TABLE IF EXISTS streetTable")
            8 -> database.execSQL("DROP TABLE IF EXISTS actionTable")
            7 -> ReasonsDatabase.upgradeTable(database, oldVersion, newVersion)
            6 -> ReasonsDatabase.upgradeTable(database, oldVersion, newVersion)
            5 -> ReasonsDatabase.upgradeTable(database, oldVersion, newVersion)
            4 -> ReasonsDatabase.createTable(database)
            3 -> ReasonsDatabase.createTable(database)
            2 -> {
                ShowNotificationActionTable.createTable(database)
                ReasonsDatabase.createTable(database)
            }

            1 -> {
                ShowNotificationActionTable.createTable(database)
                ReasonsDatabase.createTable(database)
            }
        }
        if (oldVersion in 1..8) database.execSQL("DROP TABLE IF EXISTS actionTable")
        if (oldVersion in 1..9) database.execSQL("DROP TABLE IF EXISTS streetTable")
        // Versions 8 and 9 get their reasons migration here, and it receives the stored oldVersion
        // unchanged.
        if (oldVersion in 8..9) ReasonsDatabase.upgradeTable(database, oldVersion, newVersion)
    }

    companion object {

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, passing
         * their stored version as oldVersion.
         */
        private const val DATABASE_VERSION = 12
        private const val DATABASE_NAME = "ApplicationDatabase.db"
    }
}
