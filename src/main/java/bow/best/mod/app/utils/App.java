/*
 * Application subclass that stores itself in a static field at process start and then builds the
 * Room database. Other code reaches both through the two getters.
 */
package bow.best.mod.app.utils;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import bow.best.mod.app.mdatabaseic.ModEntetiesDB;

public class App extends Application {
    public static App appSingletonInstance;

    private ModEntetiesDB dbInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the static reference before the database is built, so it exists even if the build
        // throws.
        setHardReferences();
        dbInstance = Room.databaseBuilder(this, ModEntetiesDB.class, "moddiesdb.db")
                .build();
    }

    private void setHardReferences(){
        appSingletonInstance =this;
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    public static App getAppSingletonInstance() {
        return appSingletonInstance;
    }

    /**
     * Returns null if called before onCreate has built the database.
     */
    public ModEntetiesDB getDbInstance() {
        return dbInstance;
    }

}
