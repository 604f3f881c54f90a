package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cyvabex.client.data.AppDatabase

/**
 * The app's one Room database, built by App.onCreate.
 */
object DatabaseHolder {
    lateinit var db: AppDatabase

    /**
     * The database is at version 14; these move an older install one version at a time. No schema
     * history exists for versions 1 to 13, so each step changes no table, and Room's schema check
     * after the last one decides whether the file is usable.
     */
    private class VersionStep(startVersion: Int) : Migration(startVersion, startVersion + 1) {
        override fun migrate(db: SupportSQLiteDatabase) = Unit
    }

    val FirstMigration: Migration = VersionStep(1)
    val SecondMigration: Migration = VersionStep(2)
    val ThirdMigration: Migration = VersionStep(3)
    val FourthMigration: Migration = VersionStep(4)
    val FifthMigration: Migration = VersionStep(5)
    val SixthMigration: Migration = VersionStep(6)
    val SeventhMigration: Migration = VersionStep(7)
    val EighthMigration: Migration = VersionStep(8)
    val NinthMigration: Migration = VersionStep(9)
    val TenthMigration: Migration = VersionStep(10)
    val EleventhMigration: Migration = VersionStep(11)
    val TwelfthMigration: Migration = VersionStep(12)
    val ThirteenthMigration: Migration = VersionStep(13)
}
