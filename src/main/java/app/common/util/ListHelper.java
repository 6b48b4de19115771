package app.common.util;

import java.util.ArrayList;
import java.util.List;

import audio.AudioItem;

/**
 * The play list: the items the play service plays, handed over by the screen that was tapped.
 */
public class ListHelper {

    public static List<AudioItem> items = new ArrayList<>();

    public static void setItems(List<AudioItem> list) {
        // Copied, so later changes to the caller's list do not alter the play list.
        items = new ArrayList<>(list);
    }
}
