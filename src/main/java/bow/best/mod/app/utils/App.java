package bow.best.mod.app.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import bow.best.mod.app.mdatabaseic.ModEntetiesDB;

public class App extends Application {
    public static App appSingletonInstance;

    @SuppressLint("StaticFieldLeak")
    private static Context appBaseContext;
    private  ModEntetiesDB dbInstance2;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the static references before the database is built, so they exist even if the build
        // throws.
        setHardREferences();
        dbInstance2   =  Room.databaseBuilder(this, ModEntetiesDB.class, "moddiesdb.db")
                .build();
    }

    private void setHardREferences(){
        appBaseContext =this;
        appSingletonInstance =this;
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    public static App getAppSingletonInstance() {
        return appSingletonInstance;
    }

    public ModEntetiesDB getDbInstance2() {
        return dbInstance2;
    }

}
