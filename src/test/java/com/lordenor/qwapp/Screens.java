package com.lordenor.qwapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.FragmentContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Opens a fragment the way NavUtils does and reads the stub server's request log. */
public final class Screens {
    public static FragmentActivity open(Class<?> fragment, Bundle args) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_CLASS, fragment).putExtra(FragmentContainerActivity.EXTRA_BUNDLE, args);
        return Robolectric.buildActivity(FragmentContainerActivity.class, i).setup().get();
    }

    /** The requests so far that start with prefix, without it. */
    public static List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        for (String r : ShopServer.requests(TestAppApplication.server)) {
            if (r.startsWith(prefix)) {
                found.add(r.substring(prefix.length()));
            }
        }
        return found;
    }
}
