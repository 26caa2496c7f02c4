/*
 * Robolectric tests that start the launcher activity and check the grid's text, selection colours
 * and backgrounds, taps and broadcasts, cell spacing, and an adapter built from null. Each test
 * goes through launch, which resolves the launcher component from the manifest, so the tests also
 * check that MainActivity is that entry. The helpers read cells through view holders and rely on
 * every position being laid out after setup. Native graphics mode lets the first test render the
 * window to a PNG.
 */
package com.cyvovik.chords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
    /** Opens the activity that the manifest's launcher entry names, as the launcher does. */
    @SuppressWarnings("unchecked")
    private MainActivity launch() throws Exception
    {
        // getLaunchIntentForPackage resolves the manifest's launcher entry, and the cast below
        // fails if that entry is not a MainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyvovik.chords");
        Class<? extends Activity> start =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(start, intent).setup().get();
    }

    private static RecyclerView grid(MainActivity activity)
    {
        return activity.findViewById(R.id.subchords);
    }

    private static TextView cell(MainActivity activity, int position)
    {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only on-screen cells can be read here.
        return (TextView) grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertSelectedOnly(MainActivity activity, int selected)
    {
        for (int i = 0; i < activity.label.getArr().size(); i++)
        {
            boolean isSelected = i == selected;
            assertEquals(isSelected, activity.label.getArr().get(i).getSelected());
            // A selected cell has white text and a background, and an unselected one has grey text
            // and none. Both the model flag and the drawn view are checked.
            assertEquals(isSelected ? Color.WHITE : Color.parseColor("#777777"),
                    cell(activity, i).getCurrentTextColor());
            assertEquals(isSelected, cell(activity, i).getBackground() != null);
        }
    }

    @Test
    public void startShowsTheLabelsSubChordsWithTheFirstSelected() throws Exception
    {
        MainActivity activity = launch();
        String[] expected = {"C", "Cm", "C7", "Cmaj7", "Cm7", "Csus2", "Csus4", "Cdim"};
        // getChildCount counts only laid-out views, so all eight cells, in two rows of four, must
        // fit on screen.
        assertEquals(expected.length, grid(activity).getChildCount());
        for (int i = 0; i < expected.length; i++)
        {
            assertEquals(expected[i], cell(activity, i).getText().toString());
        }
        assertSelectedOnly(activity, 0);
        assertTrue(activity.getActionBar().isShowing());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The rendered window is saved as a PNG relative to the working directory, and the write
        // throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void tapSelectsTheTappedCellAloneAndNoPositionChangesNothing() throws Exception
    {
        MainActivity activity = launch();
        cell(activity, 2).performClick();
        // Idling the main looper runs the work the click queued, including the redraw, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertSelectedOnly(activity, 2);

        cell(activity, 5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelectedOnly(activity, 5);

        // setPackage limits the broadcast to this app. NO_POSITION takes the receiver's early
        // return, so cell 5 stays selected.
        activity.sendBroadcast(new Intent("update").setPackage(activity.getPackageName())
                .putExtra("item", RecyclerView.NO_POSITION));
        shadowOf(Looper.getMainLooper()).idle();
        assertSelectedOnly(activity, 5);
    }

    @Test
    public void neighbouringCellsAreTheSpacingApartAndTheRowFillsTheGrid() throws Exception
    {
        MainActivity activity = launch();
        RecyclerView grid = grid(activity);
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        for (int pass = 0; pass < 2; pass++)
        {
            // The first cell touches the left edge, each gap between the four columns equals
            // grid_spacing, and the fourth cell ends at the grid's right edge.
            assertEquals(0, cell(activity, 0).getLeft());
            for (int i = 1; i < 4; i++)
            {
                assertEquals(spacing, cell(activity, i).getLeft() - cell(activity, i - 1).getRight());
            }
            assertEquals(grid.getWidth(), cell(activity, 3).getRight());
            // The second pass sees the second column's cell measured again on its own.
            grid.getAdapter().notifyItemChanged(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void adapterOfNoListHasNoItems() throws Exception
    {
        // A null list must give zero items rather than throw.
        assertEquals(0, new Adapters(launch()).subChordsAdapter(null).getItemCount());
    }
}
