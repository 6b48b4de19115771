/*
 * Builds the JSON that the list screens read and starts the server on port 8765 with it. start
 * writes twelve 故事 audio rows, two 情感 rows and four essays to a temp file. It passes the file's
 * path in the stubserver.data system property only while StubServer.start runs, then clears it.
 * await lets the tests wait for asynchronous loads by turning the main looper until a condition
 * holds.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The list screens' test data, served by the server stand-in on the app's port 8765. */
public class ListsData {

    /** 故事: 小红帽 ×7 then 三只小猪 ×5 (12, more than a page of 10); 情感: 晚安心语 ×2; others none. */
    public static StubServer start() throws Exception {
        StringBuilder a = new StringBuilder();
        series(a, "故事", "小红帽", "xhm", 7);
        series(a, "故事", "三只小猪", "szxz", 5);
        series(a, "情感", "晚安心语", "wa", 2);
        String essays = essay("我的妈妈", "三年级", "妈妈每天做早饭。") + "," + essay("美丽的秋天", "三年级", "秋天来了，树叶黄了。")
                + "," + essay("春游", "四年级", "我们去公园春游。") + "," + essay("难忘的一天", "四年级", "我学会了骑车。");
        // deleteOnExit removes the file when the JVM exits, not when the server stops, so it lasts
        // for the whole test run.
        File file = File.createTempFile("lists", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"audio\":[" + a + "],\"essays\":[" + essays + "]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.data", file.getPath());
        try {
            return StubServer.start(8765);
        } finally {
            // Cleared in finally, so the property does not carry over to later starts even if
            // start throws.
            System.clearProperty("stubserver.data");
        }
    }

    static void series(StringBuilder a, String category, String series, String code, int count) {
        for (int i = 1; i <= count; i++) {
            // A comma is added only when the builder already has content, so separators stay right
            // across several series calls on one builder. Episode i gets renshu i followed by 00
            // and a date whose last digit is i mod 10: for i = 3 and code xhm that gives 300 and
            // audio .../audio/xhm3.mp3.
            a.append(a.length() > 0 ? "," : "").append(String.format("{\"secondfenlei\":\"%s\",\"threefenlei\":\"%s\","
                    + "\"content\":\"%s 第%d集\",\"miaoshu\":\"%s之%d\",\"renshu\":\"%d00\",\"shijian\":\"2024-02-0%d\","
                    + "\"yinpin\":\"http://localhost:8765/audio/%s%d.mp3\",\"tupian\":\"http://localhost:8765/img/%s.png\"}",
                    category, series, series, i, series, i, i, i % 10, code, i, code));
        }
    }

    static String essay(String biaoti, String nianji, String zuowen) {
        return String.format("{\"biaoti\":\"%s\",\"nianji\":\"%s\",\"fenlei\":\"记事\",\"zuowen\":\"%s\"}", biaoti, nianji, zuowen);
    }

    /** Runs the main looper (its clock 100 ms a turn) until the condition holds, at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 turns, each with 100 ms of looper time and a 20 ms real sleep, bound the wait at
        // about 10 s of real time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked right after each idle, so work posted when a reply arrived
            // has already run.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
