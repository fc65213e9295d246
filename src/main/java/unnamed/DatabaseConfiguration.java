/*
 * Holds the settings needed to open a Room database: where it lives, how it is opened, how its
 * schema changes between versions, which executors run its work, and what extra converters and
 * auto-migration specs apply. The constructor fails fast on a null context, migration container,
 * converter list or spec list, stores every argument in a final field, and fixes serviceIntent at
 * null and defaultFlag at false. isMigrationRequired is the only logic, deciding from the
 * downgrade and whitelist settings whether a move between two schema versions needs a migration.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseConfiguration {
    public final Context context;

    public final String name;

    /**
     * Not null-checked, so it may be null, as may name, migrations, both executors and the
     * whitelist.
     */
    public final androidx.sqlite.db.SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;

    public final androidx.room.RoomDatabase.MigrationContainer migrationContainer;

    public final List<androidx.room.migration.Migration> migrations;

    public final boolean multiInstanceInvalidation;

    public final int journalMode;

    public final Executor queryExecutor;

    public final Executor transactionExecutor;

    public final Intent serviceIntent;

    public final boolean migrationWhitelistEnabled;

    public final boolean allowDowngrade;

    /**
     * Read only when migrationWhitelistEnabled is true; a null set then counts as containing no
     * versions.
     */
    public final Set<Integer> migrationWhitelist;

    public final List<Object> typeConverters;

    public final List<Object> autoMigrationSpecs;

    public final boolean defaultFlag;

    @SuppressLint("LambdaLast")
    public DatabaseConfiguration(
            Context context,
            String name,
            androidx.sqlite.db.SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
            androidx.room.RoomDatabase.MigrationContainer migrationContainer,
            List<androidx.room.migration.Migration> migrations,
            boolean multiInstanceInvalidation,
            int journalMode,
            Executor queryExecutor,
            Executor transactionExecutor,
            boolean migrationWhitelistEnabled,
            boolean allowDowngrade,
            Set<Integer> migrationWhitelist,
            List<Object> typeConverters,
            List<Object> autoMigrationSpecs) {
        // Only these four references are checked; each throws before any field is assigned, so no
        // half-built instance escapes.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(migrationContainer, "migrationContainer");
        EnumChecks.checkNotNull(journalMode, "journalMode");
        Intrinsics.checkNotNullParameter(typeConverters, "typeConverters");
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrationContainer = migrationContainer;
        this.migrations = migrations;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.serviceIntent = null;
        this.migrationWhitelistEnabled = migrationWhitelistEnabled;
        this.allowDowngrade = allowDowngrade;
        this.migrationWhitelist = migrationWhitelist;
        this.typeConverters = typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs;
        this.defaultFlag = false;
    }

    // Allowed downgrades and whitelisted start versions need no migration.
    public final boolean isMigrationRequired(int fromVersion, int toVersion) {
        // Example: allowDowngrade true, going from version 5 to 3 returns false before the
        // whitelist is looked at; from 3 to 5 falls through.
        if (fromVersion > toVersion && this.allowDowngrade) {
            return false;
        }
        // Example: whitelist enabled with {1, 2}: from 3 returns true, from 2 returns false; with
        // a null set every start version returns true.
        if (this.migrationWhitelistEnabled) {
            Set<Integer> migrationWhitelist = this.migrationWhitelist;
            if (migrationWhitelist == null || !migrationWhitelist.contains(fromVersion)) {
                return true;
            }
        }
        // Reached with the whitelist disabled or the start version listed, so with the whitelist
        // off every pair, upgrades included, returns false.
        return false;
    }
}
