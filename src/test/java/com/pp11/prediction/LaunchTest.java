package com.pp11.prediction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pp11.prediction.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMain() {
        MainActivity main = AppHost.launch();
        assertEquals("PP11", MainActivity.txtHeader.getText().toString());
        androidx.recyclerview.widget.RecyclerView rv = main.findViewById(R.id.rvFixtureListCricket);
        androidx.appcompat.widget.Toolbar tb = main.findViewById(R.id.toolbarActionbar); System.out.println("TITLE [" + tb.getTitle() + "] " + main.getSupportActionBar().getDisplayOptions());
        System.out.println("ITEMS " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
    }
}
