/*
 * Checks that fullImage loads the picture named by its Ids2Song extra into the fullimage view,
 * polling until that view's drawable becomes a bitmap.
 */
package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class fullImageTest extends AppTest {

    @Test
    public void showsTheImageItIsHanded() throws Exception {
        Intent intent = new Intent(app(), fullImage.class)
                .putExtra("Ids2Song", "http://musicappadminpanel.example/Songs/ImageHD/203.png");
        ImageView shown = Robolectric.buildActivity(fullImage.class, intent).setup().get().findViewById(R.id.fullimage);
        waitUntil(() -> {
            idleFor(50);
            return shown.getDrawable() instanceof BitmapDrawable;
        });
        // 144 matches the height WebServiceServer draws for an ImageHD picture, 24 × 6 pixels.
        assertEquals(144, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
    }
}
