/*
 * Checks that a launch with the first-download flag set fetches the home music from the test shop
 * server, stores the file's path in AppPrefs and then clears the flag. The server is started
 * before the test and stopped after it. The check polls through Shop.await because the path is
 * stored some time after the activity's setup returns.
 */
package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telvito.qyyz.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.storage.AppPrefs;
import shop.ShopServer;
import support.Shop;

/**
 * Job 10's media download. It runs in a sandbox of its own (a config no other test has): the
 * downloader keeps its service connection in statics, one per process, and in a shared sandbox
 * that connection is the one to an earlier test's stopped service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "support")
public class MediaDownloadTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = Shop.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachLaunchFetchesTheHomeMusicFromTheServerForTheNextStart() {
        // what the splash does on each launch
        AppPrefs.setFirstDownMusic(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // An empty path means no download has been stored yet, so the wait ends only once a path
        // is saved.
        Shop.await(() -> !AppPrefs.getHomeMusicPath().isEmpty());
        // The file at the stored path must be exactly 8044 bytes long, so an empty or partial
        // download fails here.
        assertEquals(8044, new File(AppPrefs.getHomeMusicPath()).length());
        // The flag must be cleared by the time the path is stored.
        assertFalse(AppPrefs.isFirstDownMusic());
    }
}
