/*
 * Covers the app.common helpers against Android pieces under Robolectric. It uses the HistoryDao
 * and NewsDao tables, DownloadTask and FileUtils paths against a local StubServer, HtmlFetcher
 * page matching, ActivityStack tracking and CategoryProvider. Each stub server starts on a free
 * port and is stopped in a finally block. The download helper blocks on the task, then drains the
 * main looper so listener callbacks posted there are recorded before it returns.
 */
package app.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.*;
import java.net.*;
import java.util.*;

import audio.AudioItem;
import category.CategoryProvider;
import essay.Essay;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppCommonTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * The series comes back from getThreefenlei and the episode from getContent. Each n gives a
     * distinct audio URL, so items can also be told apart by getYinpin.
     */
    static AudioItem item(String series, String content, int n) {
        AudioItem item = new AudioItem();
        item.tingshulist("", "故事", series, content, "1", "", "http://localhost:8765/audio/a" + n + ".mp3", "", "", "", "i" + n);
        return item;
    }

    @Test
    public void favoritesHistoryListenedAndNewsKeepWhatTheyAreGiven() {
        HistoryDao dao = new HistoryDao(context);
        AudioItem[] items = {item("小红帽", "第1集", 1), item("小红帽", "第2集", 2), item("西游记", "第1回", 11)};
        dao.insertFavorite(items[0]);
        dao.insertFavorite(items[1]);
        // A favorite matches only when both the episode and the audio value agree. deleteFavorite
        // by episode alone then removes only the first item.
        assertTrue(dao.existsFavorite("第1集", items[0].getYinpin()));
        assertFalse(dao.existsFavorite("第1集", items[1].getYinpin()));
        dao.deleteFavorite("第1集");
        List<AudioItem> favorites = dao.queryFavorites();
        assertEquals(1, favorites.size());
        assertEquals(items[1].getYinpin(), favorites.get(0).getYinpin());
        for (AudioItem i : items) {
            dao.insertHistory(i);
            dao.insertListened(i);
        }
        // existsHistory matches on series and episode together.
        assertTrue(dao.existsHistory("小红帽", "第2集"));
        assertFalse(dao.existsHistory("西游记", "第2集"));
        // Three inserts yield two rows on page 1 of size 5. The first series shows its later
        // episode 第2集, and the other series comes second.
        List<AudioItem> page = dao.queryHistory(1, 5);
        assertEquals(2, page.size());
        assertEquals("第2集", page.get(0).getContent());
        assertEquals("西游记", page.get(1).getThreefenlei());
        assertTrue(dao.existsListened("第1回"));
        assertFalse(dao.existsListened("第3集"));
        // Page 2 of size 2 starts with the third listened item, so these pages count from 1 in
        // insertion order.
        assertEquals("第1回", dao.queryListened(2, 2).get(0).getContent());
        NewsDao news = new NewsDao(context);
        Essay e = new Essay();
        e.setBiaoti("春游");
        e.setZuowen("春天到了。");
        news.insertNews(e);
        // HistoryDao.insertNewsItem writes into the table NewsDao reads, so two rows come back and
        // clearNews empties both.
        dao.insertNewsItem(items[0]);
        assertTrue(news.existsNews("春游"));
        List<Essay> essays = news.queryNews(0, 10);
        assertEquals(2, essays.size());
        assertEquals("春天到了。", essays.get(0).getZuowen());
        news.deleteNews("春游");
        assertFalse(news.existsNews("春游"));
        dao.clearNews();
        assertEquals(0, news.queryNews(0, 10).size());
    }

    /**
     * Runs one DownloadTask and returns the listener calls in order. get() waits for the
     * background work, and idling the main looper delivers the callbacks posted there.
     */
    List<String> download(String url, String name) throws Exception {
        final List<String> calls = new ArrayList<>();
        DownloadTask task = new DownloadTask(new DownloadTask.DownloadListener() {
            public void onComplete(String filepath) { calls.add("complete " + filepath); }
            public void onProgress(int progress) { calls.add("progress " + progress); }
            public void start() { calls.add("start"); }
        }, context, name);
        task.execute(url);
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void downloadsServedAudioIntoMusicDir_unreachableOrCutOffGivesNoPath() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            String url = "http://localhost:" + server.getPort() + "/audio/a1.mp3";
            assertEquals("a1.mp3", FileUtils.getFileName(url));
            String path = FileUtils.getMusicFilePath(context, url);
            assertEquals(FileUtils.getMusicDir(context) + File.separator + "a1.mp3", path);
            // For this 4170-byte file the listener sees progress 98, then 100, then the finished
            // path.
            assertEquals("[start, progress 98, progress 100, complete " + path + "]",
                    download(url, FileUtils.getFileName(url)).toString());
            assertEquals(4170, new File(path).length());
        } finally {
            server.stop();
        }
        // A refused connection on port 1 still reports completion, with a null path.
        assertEquals("[start, complete null]", download("http://localhost:1/audio/x.mp3", "x.mp3").toString());
        // This server sends one chunk of a chunked body and closes without the final zero-size
        // chunk, so the read fails partway and the task again completes with null.
        try (ServerSocket cutOff = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket s = cutOff.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                    }
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\nabcd\r\n".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            assertEquals("[start, complete null]", download("http://localhost:" + cutOff.getLocalPort() + "/audio/a3.mp3", "a3.mp3").toString());
        }
        // A URL ending in a slash gives an empty name. A string without a slash gets a timestamp
        // name of the form date, time and fraction instead.
        assertEquals("", FileUtils.getFileName("http://localhost:8765/audio/"));
        assertTrue(FileUtils.getFileName("a1.mp3").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+"));
    }

    @Test
    public void fetchesPageAndMatchesLastGroup_non200IsEmptyAndNoMatchNull() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            String root = "http://localhost:" + server.getPort();
            assertTrue(HtmlFetcher.fetchPage(root + "/").contains("<li><a href=\"http://localhost:8765/audio/a1.mp3\">小红帽 第1集</a></li>"));
            // The page also holds a 小红帽 第1集 entry that this pattern matches, yet 西游记 第2回 comes
            // back, so the result is not the first match.
            assertEquals("西游记 第2回", HtmlFetcher.matchFirstGroup(root + "/", "<li><a href=\"[^\"]*\">([^<]*)</a></li>"));
            // The /api path yields an empty string rather than an exception.
            assertEquals("", HtmlFetcher.fetchPage(root + "/api"));
            // A pattern with no match yields null.
            assertNull(HtmlFetcher.matchFirstGroup(root + "/", "<video>(.*)</video>"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void topActivityIsTheLastCreatedStillAlive_categoryProviderGivesSixteen() {
        // The top is the most recently created activity still alive; destroying it makes the
        // earlier one the top again.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityStack.getInstance().getTopActivity());
        second.destroy();
        assertSame(first, ActivityStack.getInstance().getTopActivity());
        // The provider returns 16 categories with 都市 last.
        List<String> categories = new CategoryProvider(context).getCategories();
        assertEquals(16, categories.size());
        assertEquals("都市", categories.get(15));
    }
}
