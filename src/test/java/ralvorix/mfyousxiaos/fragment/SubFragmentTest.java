/*
 * Exercises the essay channel: SubFragment lists grades, a grade opens Autolistactivity with that
 * grade's essays, and an essay opens Zwcontentactivity; a second test drives SearchBoxController.
 * The chosen grade and search mode pass between screens through the AppConfig keys cur_nianji and
 * cur_search, and the search text through the extra neirong, so the tests check these values as
 * well as the rows shown. One server from ListsData serves the whole class; it is started before
 * the first test and stopped after the last.
 */
package ralvorix.mfyousxiaos.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.SearchBoxController;
import app.common.config.AppConfig;
import ralvorix.mfyousxiaos.Autolistactivity;
import ralvorix.mfyousxiaos.ListsData;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.Zwcontentactivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubFragmentTest {
    /**
     * Shared by every test and static because the BeforeClass and AfterClass hooks are static.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ListsData.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Joins every row's title, each followed by a semicolon, building rows through the adapter so
     * no layout is needed; two rows titled a and b give "a;b;".
     */
    static String titles(Autolistactivity list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            View row = list.adapter.getView(i, null, list.listView);
            s.append(((TextView) row.findViewById(R.id.itemNameList)).getText()).append(';');
        }
        return s.toString();
    }

    /**
     * Checks that the intent targets Autolistactivity, starts the activity, waits until its
     * loading flag clears, then checks the row count.
     */
    static Autolistactivity open(Intent intent, int count) throws Exception {
        assertEquals(Autolistactivity.class.getName(), intent.getComponent().getClassName());
        Autolistactivity list = Robolectric.buildActivity(Autolistactivity.class, intent).setup().get();
        ListsData.await(() -> !list.loading);
        assertEquals(count, list.adapter.getCount());
        return list;
    }

    @Test
    public void channelOpensGradeEssaysThenTheEssay() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // Hosts the fragment in a plain FragmentActivity; commitNow attaches it synchronously, so
        // its list exists on the next line.
        SubFragment fragment = new SubFragment("小学作文");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(4, fragment._listView.getAdapter().getCount());
        View row = fragment._listView.getAdapter().getView(1, null, fragment._listView);
        assertEquals("四年级", ((TextView) row.findViewById(R.id.itemNameList)).getText().toString());

        // Tapping grade row 0 records that grade and search flag 0, then starts the list screen,
        // which shows that grade's two essays.
        shadowOf(fragment._listView).performItemClick(0);
        assertEquals("三年级", AppConfig.getString("cur_nianji"));
        assertEquals("0", AppConfig.getString("cur_search"));
        Autolistactivity list = open(shadowOf(host).getNextStartedActivity(), 2);
        assertEquals("我的妈妈;美丽的秋天;", titles(list));

        // Row 1 is the second essay; its title and text appear on the content screen.
        shadowOf(list.listView).performItemClick(1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Zwcontentactivity content = Robolectric.buildActivity(Zwcontentactivity.class, intent).setup().get();
        assertEquals("美丽的秋天", ((TextView) content.findViewById(R.id.zw_title)).getText().toString());
        assertEquals("秋天来了，树叶黄了。", ((TextView) content.findViewById(R.id.zw_text)).getText().toString());

        // recreated by the framework (a rotation): the same channel's rows
        controller.recreate();
        // The recreated fragment is a new instance made by the framework, and it must still list
        // the same four grades.
        SubFragment again = (SubFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(4, again._listView.getAdapter().getCount());
    }

    @Test
    public void searchBoxTogglesAndSearchesAllGrades() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView icon = new ImageView(host);
        EditText input = new EditText(host);
        input.setVisibility(View.GONE);
        TextView hint = new TextView(host);
        // The controller sets the given hint and switches the input between VISIBLE and GONE on
        // each icon tap.
        SearchBoxController controller = new SearchBoxController(host, icon, input, hint, "搜索作文");
        assertEquals("搜索作文", hint.getText().toString());
        controller.onClick(icon);
        assertEquals(View.VISIBLE, input.getVisibility());
        controller.onClick(icon);
        assertEquals(View.GONE, input.getVisibility());

        // A grade is saved first, yet the search sets flag 1 and returns three essays, two of them
        // outside that grade's list, so a search covers every grade.
        AppConfig.putString("cur_nianji", "三年级");
        input.setText("我");
        // the soft keyboard's search button comes with no key event
        controller.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals("1", AppConfig.getString("cur_search"));
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals("我", search.getStringExtra("neirong"));
        assertEquals("我的妈妈;春游;难忘的一天;", titles(open(search, 3)));

        // an empty box searches for nothing in particular: every essay
        input.setText("");
        // Enter with an empty box opens all four essays.
        controller.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        open(shadowOf(host).getNextStartedActivity(), 4);
    }
}
