/*
 * Shows a random practice question from the examination table. The first time the fragment becomes
 * visible, initData opens the DAO, reads the highest row id and builds the image options, then
 * shows a question. Each refresh menu click draws a new random row, and the first question shown
 * must carry an image. The options column holds a JSON string array that Gson decodes into up to
 * four lettered lines. The answer button toggles between showing the answer letter and hiding it.
 */
package cn.valleria.trafficIcon.fragment.examination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import kit.core.android.ui.BaseFragment;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.ExaminationDao;
import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.database.DaoUtils;
import cn.valleria.trafficIcon.app.MainApplication;
import cn.valleria.trafficIcon.model.entity.Examination;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ExaminationFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    private ExaminationDao examinationDao;
    /**
     * Upper bound for random row ids, which are drawn from 1 through this value.
     */
    private long examinationCount;
    /**
     * Null until a question is found. showExamination uses that null to detect the first draw, and
     * the answer button reads the answer index from it.
     */
    private Examination currentExamination;
    private DisplayImageOptions imageDisplayOptions;
    private Gson gson;
    /**
     * The four option labels in order A to D; each index matches the prefix array in
     * showExamination.
     */
    private List<TextView> optionViews;

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.questionTextView)
    TextView questionTextView;
    @BindView(R.id.answerButton)
    Button answerButton;
    @BindView(R.id.answerTextView)
    TextView answerTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_examination, container, false);
        ButterKnife.bind(this, view);
        int[] optionIds = new int[] {R.id.optionTextView1, R.id.optionTextView2, R.id.optionTextView3, R.id.optionTextView4,};
        optionViews = new ArrayList<>(4);
        for (int i = 0; i < optionIds.length; i++) {
            TextView optionView = view.findViewById(optionIds[i]);
            optionViews.add(optionView);
        }
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Setup is lazy and happens on first visibility. examinationDao doubles as the done flag,
        // so later visits keep the current question.
        if (examinationDao == null) {
            initData();
        }
    }

    private void initData() {
        // Repeats the caller's check, so a second call does nothing.
        if (examinationDao != null) {
            return;
        }
        DaoSession daoSession = ((MainApplication) getActivity().getApplicationContext()).getDaoSession();
        examinationDao = daoSession.getExaminationDao();
        examinationCount = DaoUtils.getMaxRowId(daoSession, "examination");

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Question images are cached in memory and on disk and fade in over 250 ms.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new FadeInBitmapDisplayer(250));
        imageDisplayOptions = builder.build();

        gson = new Gson();

        showExamination();
    }

    @OnClick
    void didAnswerButtonClicked() {
        // The button text holds the state. If it reads the show label, the answer is hidden and
        // gets shown; any other text means it is shown and gets hidden.
        boolean hideAnswer = !"显示答案".equals(answerButton.getText());
        if (hideAnswer) {
            answerButton.setText("显示答案");
            answerTextView.setText("");
        } else {
            String[] answer = new String[] {"A", "B", "C", "D",};
            // The stored index is 1-based, so 1 maps to A. For example, 3 gives index 2 and letter
            // C, while 0 or anything above 4 gives an empty letter.
            int answerIndex = (int) (currentExamination.getAnswerIndex() - 1);
            String answerText = answerIndex >= 0 && answerIndex < answer.length ? answer[answerIndex] : "";
            answerTextView.setText("答案：" + answerText);
            answerButton.setText("隐藏答案");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the refresh item as handled; other items return false and are left
        // unhandled here.
        if (item.getItemId() == R.id.action_refresh) {
            showExamination();
            return true;
        }
        return false;
    }

    private Examination randomExamination() {
        Examination examination = null;
        // An id with no row is drawn again; an empty table, with a count of 0, gives null.
        while (examination == null && examinationCount > 0) {
            // Math.random() lies in [0,1). With a count of 10 the value lies in [1,11), and the
            // cast truncates it to a whole id from 1 to 10.
            long rowId = (long) (Math.random() * examinationCount + 1);
            examination = examinationDao.loadByRowId(rowId);
        }
        return examination;
    }

    private void showExamination() {
        // True only before any question has been shown, which is when the image rule below
        // applies.
        boolean firstQuery = currentExamination == null;
        currentExamination = randomExamination();
        // The first question shown should be one with an image
        if (firstQuery && currentExamination != null) {
            // Redraws while the image URL is null or blank, and stops at the first row that has
            // one or when a draw gives null.
            while (true) {
                String imageUrl = currentExamination.getImageUrl();
                if (imageUrl == null || imageUrl.trim().length() == 0) {
                    currentExamination = randomExamination();
                    if (currentExamination == null) {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (currentExamination == null) {
            return;
        }
        questionTextView.setText(currentExamination.getQuestion());
        String imageUrl = currentExamination.getImageUrl();
        ImageLoader.getInstance().displayImage(imageUrl, imageView, imageDisplayOptions);
        // Only a null URL hides the image view.
        imageView.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);

        String options = currentExamination.getOptions();
        // The options column is a JSON array of strings.
        String[] optionTextArray = gson.fromJson(options, String[].class);
        boolean optionEmpty = true;
        // If every entry is blank, the question is treated as a true/false question and two fixed
        // choices replace the options.
        for (int i = 0; i < optionTextArray.length; i++) {
            if (optionTextArray[i].trim().length() > 0) {
                optionEmpty = false;
                break;
            }
        }
        if (optionEmpty) {
            optionTextArray = new String[] {"正确", "错误",};
        }
        String[] prefix = new String[] {"A. ", "B. ", "C. ", "D. ",};
        // Each label gets its letter prefix. Positions past the array, or with blank text, are
        // hidden; for example, two options leave C and D hidden.
        for (int i = 0; i < optionViews.size(); i++) {
            TextView optionView = optionViews.get(i);
            String text = null;
            if (optionTextArray.length > i) {
                text = optionTextArray[i].trim();
            }
            optionView.setText(prefix[i] + text);
            optionView.setVisibility(View.VISIBLE);
            if (text == null || text.length() == 0) {
                optionView.setVisibility(View.GONE);
            }
        }
        // Each new question starts with its answer hidden, which is the state the answer button
        // reads.
        answerButton.setText("显示答案");
        answerTextView.setText("");
    }
}
