/*
 * Robolectric tests of the exam tab, index 1 of the main screen. They cover the first question's
 * image and options, the answer button's toggle, the refresh action drawing another question, a
 * redraw when a drawn question has been deleted, and the clear-history menu item's visibility on
 * each tab. Expected options and answer letters come from a table of the five shipped questions,
 * keyed by question text.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.valleria.greendao.gen.ExaminationDao;
import cn.valleria.trafficIcon.app.MainActivity;
import cn.valleria.trafficIcon.app.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /** The shipped questions: the options shown and the answer letter. */
    private static final Map<String, List<String>> OPTIONS = new HashMap<>();
    /**
     * Answer letter per question, compared against the answer text shown after a tap.
     */
    private static final Map<String, String> ANSWERS = new HashMap<>();

    static {
        ship("这个标志是何含义？", "A", "A. 注意行人", "B. 人行横道", "C. 注意儿童", "D. 村庄");
        ship("机动车在高速公路上行驶，最高车速不得超过每小时多少公里？", "C", "A. 100公里", "B. 110公里", "C. 120公里", "D. 150公里");
        ship("看到这个标志应当怎样行驶？", "B", "A. 减速让行", "B. 停车让行");
        ship("雾天行驶应开启雾灯和危险报警闪光灯。", "A", "A. 正确", "B. 错误");
        ship("这个标志表示前方可以掉头。", "B", "A. 正确", "B. 错误");
    }

    /**
     * Records one question's options in display order along with its answer letter; two-option
     * questions have two entries.
     */
    private static void ship(String question, String answer, String... options) {
        OPTIONS.put(question, Arrays.asList(options));
        ANSWERS.put(question, answer);
    }

    private MainActivity activity;
    private View exam;
    private Toolbar toolbar;

    @Before
    public void setUp() {
        Screens.freshProcess();
        Screens.storeConsent();
        activity = Screens.startMain();
        View main = Screens.mainFragment(activity).getView();
        // The toolbar belongs to the main fragment, not to the tab, so menu actions are triggered
        // through it.
        toolbar = main.findViewById(R.id.groups_main_toolbar);
        Screens.showTab(activity, 1);
        // Root of the view tree, so every exam view can be found from one view.
        exam = main.findViewById(R.id.questionTextView).getRootView();
    }

    /** Lets the answer button's debounce end, as it would before a person's next tap. */
    @After
    public void tearDown() {
        Screens.idle();
    }

    private String text(int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    private List<String> shownOptions() {
        List<String> shown = new ArrayList<>();
        // Hidden option views are skipped, so a two-option question yields a list of two.
        for (int id : new int[] {R.id.optionTextView1, R.id.optionTextView2, R.id.optionTextView3, R.id.optionTextView4}) {
            if (exam.findViewById(id).getVisibility() == View.VISIBLE) shown.add(text(id));
        }
        return shown;
    }

    private void refresh() {
        // performIdentifierAction returns true only when the item was found and handled, so an
        // unhandled refresh fails the test.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0));
    }

    @Test
    public void theFirstQuestionHasAnImageAndItsOptions() {
        String question = text(R.id.questionTextView);
        // The first question is one of the three with an image; which one it is may vary.
        assertTrue(Arrays.asList("这个标志是何含义？", "看到这个标志应当怎样行驶？", "这个标志表示前方可以掉头。").contains(question));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.imageView).getVisibility());
        assertEquals(OPTIONS.get(question), shownOptions());
    }

    @Test
    public void theAnswerButtonShowsAndHidesTheAnswer() {
        exam.findViewById(R.id.answerButton).performClick();
        assertEquals("答案：" + ANSWERS.get(text(R.id.questionTextView)), text(R.id.answerTextView));
        assertEquals("隐藏答案", text(R.id.answerButton));
        // Idling lets the button's debounce end before the second tap; otherwise the second tap
        // could be ignored.
        Screens.idle();
        exam.findViewById(R.id.answerButton).performClick();
        assertEquals("", text(R.id.answerTextView));
        assertEquals("显示答案", text(R.id.answerButton));
    }

    @Test
    public void refreshShowsAnotherQuestionWithTheAnswerHidden() {
        exam.findViewById(R.id.answerButton).performClick();
        refresh();
        assertTrue(OPTIONS.containsKey(text(R.id.questionTextView)));
        assertEquals(OPTIONS.get(text(R.id.questionTextView)), shownOptions());
        assertEquals("", text(R.id.answerTextView));
        assertEquals("显示答案", text(R.id.answerButton));
        // Every question of the table turns up, a true/false one with 正确 and 错误.
        for (int i = 0; i < 500 && !text(R.id.questionTextView).equals("雾天行驶应开启雾灯和危险报警闪光灯。"); i++) {
            refresh();
        }
        assertEquals(Arrays.asList("A. 正确", "B. 错误"), shownOptions());
        assertEquals(View.GONE, exam.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void refreshDrawsAgainWhenADrawnQuestionIsNoLongerInTheTable() {
        ExaminationDao dao = ((MainApplication) activity.getApplication()).getDaoSession().getExaminationDao();
        // Deleting ids 1 to 4 leaves only question 5, so every refresh must land on it even when
        // the draw first picks a deleted id.
        for (long id = 1; id < 5; id++) dao.deleteByKey(id);
        for (int i = 0; i < 10; i++) {
            refresh();
            assertEquals("这个标志表示前方可以掉头。", text(R.id.questionTextView));
        }
    }

    @Test
    public void clearHistoryIsVisibleOnlyOnTheExamTab() {
        Menu menu = toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_clear_history).isVisible());
        ViewPager pager = Screens.mainFragment(activity).getView().findViewById(R.id.viewpager);
        // Switching to tab 2 and then to tab 0 hides the item both times; it is visible only on
        // tab 1.
        pager.setCurrentItem(2);
        assertFalse(menu.findItem(R.id.action_clear_history).isVisible());
        pager.setCurrentItem(0);
        assertFalse(menu.findItem(R.id.action_clear_history).isVisible());
    }
}
