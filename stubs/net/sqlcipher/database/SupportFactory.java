// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory. SQLCipher's native library is
// Android-only and does not load on the build's JVM, so this factory hands every open on to
// androidx.sqlite's FrameworkSQLiteOpenHelperFactory: the database works, unencrypted, and the
// passphrase is not used.
package net.sqlcipher.database;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    /**
     * The array is left untouched here, while SQLCipher's factory by default zeroes it after the
     * database is opened.
     */
    public SupportFactory(byte[] passphrase) {
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
