/*
 * Drives a listen-and-answer quiz screen. onCreateView inflates the layout, wires views through
 * initViews and bindViews, fetches a question with requestQuestion and starts the scrolling
 * message feed through initDanmu. Each server reply passes through loadQuestion into the shared
 * question field, which renderQuestion and bindQuestionViews turn into the answer list, progress
 * display and delayed audio playback. An answer tap goes through chooseAnswer and submitAnswer,
 * guarded by the submitting flag, and ends in a dialog whose RewardListener callbacks fetch the
 * next question. Audio and the feed's CountDownTimer follow visibility via onPause, onResume and
 * setUserVisibleHint, where currentQuestionId versus loadedQuestionId decides between resuming and
 * replaying.
 */
package ad.mediation;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.quba.base.QubaApplication;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.task.danmu.DanmuView;
import com.app.quba.view.IncomeView;
import com.app.quwanba.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 听音答题
 */
public class AnswerMoneyFragment extends ContentPageFragment {


    //题目
    public TextView levelText;
    /**
     * Shows question.getTotalMusic(), while levelText shows question.getLevel(); both are filled
     * in bindQuestionViews.
     */
    public TextView totalMusicText;
    //问题
    public TextView tipsText;
    /**
     * Visible for questions that carry an audio id; questionImage is shown instead when
     * getCurrentId() is empty.
     */
    public View answerHead;
    public RecyclerView recyclerView;
    public ImageView questionImage;
    /**
     * Backing list handed to answerAdapter in initViews; renderQuestion clears and refills this
     * same instance, so the adapter never needs a new list.
     */
    public List<QuestionData.AnswerItem> answers;
    public AnswerAdapter answerAdapter;

    public DanmuView danmuView;


    //进度条
    public TextView titleText;
    public TextView progressText;
    public TextView progressAllText;
    public ProgressBar progressBar;

    public ImageView coverView;
    public IncomeView incomeView;
    /**
     * Last question parsed from a code-1 reply; null until then, and read by the click listeners,
     * chooseAnswer and RewardListener.onRetry.
     */
    public QuestionData question;
    public SoundPlayer audioPlayer;
    public ImageView redCgIcon;
    /**
     * Set true by chooseAnswer just before posting and reset by submitAnswer or the post's
     * onFailure; while true, further answer taps are ignored.
     */
    public AtomicBoolean submitting = new AtomicBoolean(false);
    public LottieAnimationView coinAnimation;
    /**
     * Taken from the submit result; "cash" selects the money animation in RewardListener, and
     * "coin" (any case) selects the coin label that pulses after the animation ends.
     */
    public String rewardType;

    /**
     * Created only by startCountDown after the feed loads, so it stays null in reviewMode or
     * before the first feed reply, and lifecycle calls skip it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set whenever a question is parsed, before any audio starts for it.
     */
    public String currentQuestionId;
    /**
     * Set only once playCurrentQuestion has really started audio; equal to currentQuestionId means
     * the current track is loaded and can simply be resumed.
     */
    public String loadedQuestionId;
    public Random random;
    public Handler handler = new Handler();
    /**
     * Passed to every result or message dialog; it holds the fragment weakly so a lingering dialog
     * does not keep a destroyed fragment reachable.
     */
    public RewardListener rewardListener = new RewardListener(this);

    /**
     * Cleared in onCreateView; setUserVisibleHint can arrive before the views exist, and this flag
     * keeps it from touching them then.
     */
    public boolean notCreated = true;

    /**
     * Receives the answer dialogs' outcomes; each callback re-reads the weak reference and does
     * nothing once the fragment is gone, and every callback ends up requesting another question.
     */
    public static class RewardListener implements LoginLauncher.AnswerCallback {
        public WeakReference<AnswerMoneyFragment> fragmentRef;

        public RewardListener(AnswerMoneyFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Loads the next question with is_relive "0", plays the coin sound and, unless
         * AppConfig.reviewMode is set, plays the Lottie animation chosen by rewardType: "cash"
         * uses images_cash with money.json, any other value the coin assets, then refreshes the
         * income view.
         */
        @Override
        public void onSuccess() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger2.info("AnswerMoneyFragment", "onRewardDouble rewardType：" + fragmentRef.get().rewardType);
                fragmentRef.get().requestQuestion("0", "0");
                SoundPlayer.getInstance().play(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
                if (!AppConfig.reviewMode) {
                    fragmentRef.get().coinAnimation.setVisibility(View.VISIBLE);
                    if ("cash".equals(fragmentRef.get().rewardType)) {
                        fragmentRef.get().coinAnimation.setImageAssetsFolder("images_cash");
                        fragmentRef.get().coinAnimation.setAnimation("money.json");
                    } else {
                        fragmentRef.get().coinAnimation.setImageAssetsFolder("images_coin");
                        fragmentRef.get().coinAnimation.setAnimation("coin.json");
                    }
                    fragmentRef.get().coinAnimation.playAnimation();
                    fragmentRef.get().incomeView.setRefresh(true);
                    fragmentRef.get().refreshIncomeView();
                }
            }
        }

        /**
         * Only fetches the next question; no sound, animation or income refresh.
         */
        @Override
        public void onFail() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger2.info("AnswerMoneyFragment", "onJump");
                fragmentRef.get().requestQuestion("0", "0");
            }
        }

        /**
         * Performs exactly the same steps as onSuccess.
         */
        @Override
        public void onConfirm() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger2.info("AnswerMoneyFragment", "onReward");
                fragmentRef.get().requestQuestion("0", "0");
                SoundPlayer.getInstance().play(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
                if (!AppConfig.reviewMode) {
                    fragmentRef.get().coinAnimation.setVisibility(View.VISIBLE);
                    if ("cash".equals(fragmentRef.get().rewardType)) {
                        fragmentRef.get().coinAnimation.setImageAssetsFolder("images_cash");
                        fragmentRef.get().coinAnimation.setAnimation("money.json");
                    } else {
                        fragmentRef.get().coinAnimation.setImageAssetsFolder("images_coin");
                        fragmentRef.get().coinAnimation.setAnimation("coin.json");
                    }
                    fragmentRef.get().coinAnimation.playAnimation();
                    fragmentRef.get().incomeView.setRefresh(true);
                    fragmentRef.get().refreshIncomeView();
                }
            }
        }

        /**
         * Sends is_relive "1" with the current question's id so the server can serve that question
         * again; with no question loaded it falls back to a plain "0","0" request. The income
         * refresh here runs regardless of reviewMode.
         */
        @Override
        public void onRetry() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger2.info("AnswerMoneyFragment", "onWatchAd target.get().questionEntity " + fragmentRef.get().question);
                if (fragmentRef.get().question == null) {
                    fragmentRef.get().requestQuestion("0", "0");

                } else {
                    fragmentRef.get().requestQuestion("1", fragmentRef.get().question.getQuestionId() + "");

                }
                fragmentRef.get().incomeView.setRefresh(true);
                fragmentRef.get().refreshIncomeView();
            }
        }
    }


    /**
     * initViews runs first because requestQuestion and initDanmu later rely on audioPlayer,
     * rootView children and the adapter it assigns; the first request passes an empty question id.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_song_guess, container, false);
        notCreated = false;
        initViews();
        requestQuestion("0", "");
        initDanmu();
        EventBus.getDefault().register(this);
        return rootView;
    }


    /**
     * Undoes what creation set up: pauses audio, drops queued handler messages, stops the endless
     * cover rotation and unregisters from EventBus, matching the register call in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (audioPlayer != null)
            audioPlayer.pause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (coverView != null) {
            coverView.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted RefreshEvent reloads the question on the main thread, using the same empty id as
     * the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        requestQuestion("0", "");
    }

    /**
     * Pauses audio and cancels the feed timer; onResume restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    public boolean isHomePage() {
        return false;
    }

    @Override
    public String getPageName() {
        return "p_answer_money";
    }

    /**
     * Audio resumes only if the current question's track was already loaded; otherwise playback
     * waits for playCurrentQuestion. CountDownTimer.start() runs the full 100 s again, so the
     * elapsed time passed to danmuView restarts from 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        if (!TextUtils.isEmpty(currentQuestionId) && currentQuestionId.equals(loadedQuestionId)) {
            resumePlayer();
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();


    }


    /**
     * In reviewMode it hides the title, progress, guide and banner views; it then looks up views,
     * creates the audio player, binds the text views, sets up the answer list and starts the
     * rotating cover.
     */
    public final void initViews() {
        if (AppConfig.reviewMode) {
            rootView.findViewById(R.id.layout_title).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.layout_progress_answer).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_guide_red).setVisibility(View.GONE);
            rootView.findViewById(R.id.song_ad_banner).setVisibility(View.GONE);

        }
        FrameLayout bannerContainer = rootView.findViewById(R.id.song_ad_banner);
        incomeView = rootView.findViewById(R.id.income_home);
        coinAnimation = rootView.findViewById(R.id.lottie_coin);
        questionImage = rootView.findViewById(R.id.iv_question_img);
        // When the coin animation finishes it is hidden and the matching balance label pulses: the
        // coin label when rewardType equals "coin" ignoring case, the cash label for anything
        // else, null included.
        coinAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                coinAnimation.setVisibility(View.GONE);
                Animation animation2 = AnimationUtils.loadAnimation(AnswerMoneyFragment.this.getActivity(), R.anim.scale_coin);
                if ("coin".equalsIgnoreCase(rewardType)) {
                    rootView.findViewById(R.id.tv_coin_num).startAnimation(animation2);
                } else {
                    rootView.findViewById(R.id.tv_cash_num).startAnimation(animation2);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        RelativeLayout playerContainer = rootView.findViewById(R.id.layout_player);
        audioPlayer = SoundPlayer.create();
        bindViews();
        answerHead = rootView.findViewById(R.id.layout_answer_head);
        recyclerView = rootView.findViewById(R.id.recycler_question);

        // Created before the adapter so that the adapter and renderQuestion share one list.
        answers = new ArrayList<>();

        answerAdapter = new AnswerAdapter(getActivity(), answers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(answerAdapter);
        {
            coverView = rootView.findViewById(R.id.music_default_cover);
            ImageLoader.load(coverView, R.drawable.music_default_cover);

            // Rotates around the view's centre. At 6000 ms per turn with 100000 repeats the spin
            // lasts 600,000,000 ms, about 167 hours, so it runs for as long as the screen is open;
            // the linear interpolator keeps the speed even and fillAfter keeps the last angle.
            Animation rotateAnim = new RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnim.setDuration(6000); // 6 秒转一圈
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setRepeatCount(100000);
            rotateAnim.setFillAfter(true);

            coverView.startAnimation(rotateAnim);
        }
    }


    /**
     * 获取弹幕列表
     *
     */
    public final void loadDanmu() {
        // Skipped in reviewMode. On code 1 it turns each entry of data into a type-0 item whose
        // text merges nick and msg as HTML and whose avatar is img, then starts the timer; any
        // parse exception, including a missing data array, is only logged, and request failures
        // are ignored.
        if (AppConfig.reviewMode)
            return;
        ApiClient.getInstance().getService().getDanmuList()
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            Logger2.log("loadDanmu =" + responseBody);
                            final JSONObject jsonObject = new JSONObject(responseBody);
                            if (jsonObject.optInt("code") == 1) {
                                JSONArray data = jsonObject.optJSONArray("data");
                                Logger2.log("loadDanmu data.length() =" + data.length());
                                List<BaseDanmu> danmuList = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject danmu = data.optJSONObject(i);
                                    DanmuItem item = new DanmuItem();
                                    item.setType(0);
                                    // Entries are staggered 3 s apart starting at 1.5 s: index 0
                                    // gets 1500 ms, index 1 gets 4500 ms, index 2 gets 7500 ms.
                                    item.setDelay(i * 3000 + 1500);
                                    item.setText("<font color='#945104'>恭喜</font><font color='#FA2A00'>" + danmu.optString("nick") + "</font><font color='#945104'>成功</font><font color='#FA2A00'>" + danmu.optString("msg") + "</font>");
                                    item.setAvatar(danmu.optString("img"));
                                    danmuList.add(item);
                                }
                                if (danmuView != null) {
                                    danmuView.setDanmuList(danmuList);
                                }
                                // Started only after the new list is set, so the first tick
                                // already drives that list.
                                startCountDown();
                            }
                        } catch (Exception e) {
                            Logger2.error("AnswerMoneyFragment", "loadDanmu error:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }

    /**
     * Also creates random, which showWithdrawSuccessDanmu needs; in reviewMode neither random nor
     * danmuView is set up.
     */
    public final void initDanmu() {
        if (AppConfig.reviewMode)
            return;
        random = new Random();
        DanmuAdapter danmuAdapter = new DanmuAdapter(getActivity());
        danmuView = rootView.findViewById(R.id.tv_danmu);
        danmuView.setAdapter(danmuAdapter);
        danmuView.setSpeed(4);
        danmuView.setGravity(7);
        loadDanmu();
    }

    /**
     * Cancels any earlier timer so only one feeds danmuView. It counts down 100 s in 1 s ticks and
     * reports elapsed time, e.g. 97000 ms remaining gives 3000 ms elapsed. onFinish does nothing,
     * so the feed's clock stops at 100 s until the timer is started again.
     */
    public final void startCountDown() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 倒计时总时长为 100 秒，每秒触发一次 onTick
        countDownTimer = new CountDownTimer(100 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 当前经过的时间（毫秒）
                long elapsedMs = 100 * 1000 - millisUntilFinished;

                if (danmuView != null) {
                    danmuView.updateTime(elapsedMs);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        // 启动倒计时
        countDownTimer.start();
    }


    public final void bindViews() {
        levelText = rootView.findViewById(R.id.tv_music_level);
        totalMusicText = rootView.findViewById(R.id.tv_total_music);
        tipsText = rootView.findViewById(R.id.tv_guess_tips);
        progressBar = rootView.findViewById(R.id.progress_bar_cg);
        progressText = rootView.findViewById(R.id.tv_progress);
        progressAllText = rootView.findViewById(R.id.tv_progress_all);
        titleText = rootView.findViewById(R.id.tv_question_title);
        redCgIcon = rootView.findViewById(R.id.red_cg_icon);


    }

    /**
     * Only pauses; pausePlayer and stopPlayer act the same, and stopPlayer is the one used before
     * requests and dialogs.
     */
    public final void pausePlayer() {
        if (audioPlayer != null)
            audioPlayer.pause();
    }

    /**
     * Does nothing while the fragment is not marked visible to the user.
     */
    public final void resumePlayer() {
        if (!getUserVisibleHint()) {
            return;
        }
        if (audioPlayer != null)
            audioPlayer.resume();
    }

    public final void stopPlayer() {
        if (audioPlayer != null)
            audioPlayer.pause();
    }

    /**
     * Plays only while visible and only for questions with an audio id, so image questions stay
     * silent. It records that id as both loaded and current, which later sends onResume and
     * setUserVisibleHint down the resume path.
     */
    public final void playCurrentQuestion() {
        Logger2.info("AnswerMoneyFragment", "getUserVisibleHint=" + getUserVisibleHint());
        if (!getUserVisibleHint()) {
            return;
        }

        if (audioPlayer != null && question != null && !TextUtils.isEmpty(question.getCurrentId())) {
            audioPlayer.play(question.getCurrentId());
            loadedQuestionId = question.getCurrentId();
            currentQuestionId = question.getCurrentId();
        }

    }

    /**
     * The audio branch needs both a player and a question. When shown after creation it resumes
     * the loaded track or else starts the current one, and when hidden it pauses. The feed part
     * shows a stored withdrawal amount once and restarts the timer when shown, and cancels the
     * timer when hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !notCreated) {
            initImmersionBar();
        }

        if (audioPlayer != null && question != null) {
            if (isVisibleToUser && !notCreated) {
                if (!TextUtils.isEmpty(currentQuestionId) && currentQuestionId.equals(loadedQuestionId)) {
                    resumePlayer();
                } else {
                    if (question == null) {
                        requestQuestion("0", "0");

                    } else
                        playCurrentQuestion();

                }
            } else {
                pausePlayer();
            }
        }

        if (isVisibleToUser) {
            if (danmuView != null) {
                // A non-empty "denomination" preference is shown as one withdrawal message and
                // then reset to "", so it appears only once.
                final String denomination = (String) PrefsHelper.get(QubaApplication.getContext(), "denomination", "");
                Logger2.info("AnswerMoneyFragment", "loadDanmu owner desc =" + (LoginManager.userInfo != null ? LoginManager.userInfo.nickname + "提现" : "您提现") + denomination);
                if (!TextUtils.isEmpty(denomination)) {
                    // This dereferences LoginManager.userInfo directly, while the log line above
                    // guards it against null.
                    showWithdrawSuccessDanmu(LoginManager.userInfo.avatarUrl, denomination);
                    PrefsHelper.put(QubaApplication.getContext(), "denomination", "");
                }
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * An empty audio id switches to the image layout, otherwise to the audio header; the image
     * loads with 6 dp rounded corners when a URL is present. Each render refills the answers,
     * replaces the click listener and queues playback 500 ms later on answerHead, so
     * handler.removeCallbacksAndMessages does not cancel that runnable.
     */
    public final void renderQuestion() {

        if (question == null) return;
        if (TextUtils.isEmpty(question.getCurrentId())) {

            answerHead.setVisibility(View.GONE);
            questionImage.setVisibility(View.VISIBLE);
        } else {
            answerHead.setVisibility(View.VISIBLE);
            questionImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(question.getImageUrl())) {
            ImageLoader.loadRounded(questionImage, (question.getImageUrl()), DensityUtil.dp2px(QubaApplication.getContext(), 6f));
        }


        answers.clear();
        answers.addAll(question.getAnswers());
        animateAnswers(recyclerView);
        answerAdapter.setOnAnswerClickListener(new AnswerAdapter.OnAnswerClickListener() {
            @Override
            public void onAnswerClick(int position) {
                // Taps from a user who is not logged in open AppWXLoginActivity.startWxAuth
                // instead of submitting.
                if (!LoginManager.isLoggedIn()) {
                    AppWXLoginActivity.startWxAuth(getActivity());
                    return;
                }
                chooseAnswer(position);
            }

        });
        answerHead.postDelayed(new Runnable() {
            @Override
            public void run() {
                playCurrentQuestion();
            }
        }, 500);

    }


    /**
     * Sets the slide-from-right layout animation, tells the adapter the whole data set changed and
     * schedules the animation, so every row animates on the next layout; it assumes the adapter is
     * already attached.
     */
    public final void animateAnswers(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_from_right));
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    public final void refreshIncomeView() {
        if (incomeView != null) {
            incomeView.refreshIncome();
        }
    }

    /**
     * On code 1 it parses "data" into the shared question, updates currentQuestionId, renders and
     * binds it, then shows the reward toast with cash and coin and refreshes login data when a
     * reward is present. Otherwise it shows the server message, or "请重试" when that is empty;
     * exceptions are only logged.
     */
    public final void loadQuestion(String responseBody) {
        Logger2.info("AnswerMoneyFragment", "question=" + responseBody);

        try {
            final JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.optInt("code") == 1) {
                question = JsonHelper.getGson().fromJson(jsonObject.optString("data"), QuestionData.class);
                currentQuestionId = question.getCurrentId();
                renderQuestion();
                bindQuestionViews();
                onQuestionBound();
                if (question.getReward() != null) {
                    LoginLauncher.showVideoRewardToast(question.getReward().cash, question.getReward().coin);
                    LoginManager.getInstance().refresh();
                }
            } else {
                Toast.makeText(QubaApplication.getContext(),
                        TextUtils.isEmpty(jsonObject.optString("message")) ? "请重试" : jsonObject.optString("message"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger2.info("AnswerMoneyFragment", "loadData error:" + e.getMessage());
        }

    }

    /**
     * Clears the feed so this type-1 item is the only one, with a random delay below 100000 ms,
     * e.g. nextFloat 0.25 gives 25000 ms, within the timer's 100 s window. It needs random from
     * initDanmu.
     */
    public final void showWithdrawSuccessDanmu(String avatar, String price) {
        DanmuItem danmuItem = new DanmuItem();
        danmuItem.setType(1);
        danmuItem.setDelay((long) (random.nextFloat() * 100000.0F));
        danmuItem.setText("<font color='#945104'>恭喜</font><font color='#FA2A00'>" + LoginManager.userInfo.nickname + "</font><font color='#945104'>成功提现</font><font color='#FA2A00'>" + price + "</font>");
        danmuItem.setAvatar(avatar);
        if (danmuView != null) {
            danmuView.clearDanmu();
            danmuView.addDanmu(danmuItem);
        }
    }

    /**
     * submitting is cleared first, so a reply that fails to parse still allows new taps. Every
     * path pauses audio and opens a dialog tied to rewardListener, whose callbacks load the next
     * question.
     */
    public final void submitAnswer(String responseBody) {
        submitting.set(false);
        try {
            Logger2.info("AnswerMoneyFragment", "submit=" + responseBody);

            Logger2.info("AnswerMoneyFragment", "isMain=" + (Looper.myLooper() == Looper.getMainLooper() ? true : false));
            final JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.optInt("code") == 1) {

                final JSONObject rewardJo = jsonObject.optJSONObject("data");
                final AnswerData submitResult = new Gson().fromJson(rewardJo.toString(), AnswerData.class);
                // Stored before the dialog opens, because RewardListener and the animation
                // listener read it once the user responds.
                rewardType = submitResult.getRewardType();
                stopPlayer();
                // Switched off here; the RewardListener callbacks switch it back on just before
                // refreshing the income.
                incomeView.setRefresh(false);
                if (submitResult.isNeedReload()) {
                    loadDanmu();
                }
                LoginLauncher.showAnswerResult(getActivity(), submitResult, rewardListener);


            } else {

                stopPlayer();
                LoginLauncher.showEmptyDialog(AnswerMoneyFragment.this.getActivity(), jsonObject.optString("message"), rewardListener);
            }
        } catch (Exception e) {
            Logger2.info("AnswerMoneyFragment", "submitAnswer error:" + e.getMessage());
            stopPlayer();
            LoginLauncher.showEmptyDialog(AnswerMoneyFragment.this.getActivity(), "数据异常", rewardListener);

        }
    }

    /**
     * Does nothing for null info. It pauses audio and shows the withdraw dialog; dismissing it
     * loads a fresh question, and exceptions raised while showing it are only logged.
     */
    public final void showWithdrawDialog(WithdrawChance.Info withdrawInfo) {
        if (withdrawInfo != null) {
            try {
                stopPlayer();
                LoginLauncher.showWithdrawChanceDialog(withdrawInfo).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        requestQuestion("0", "0");
                    }
                });
            } catch (Exception e) {
                Logger2.info("AnswerMoneyFragment", "showWithdrawDialog error:" + e.getMessage());
            }
        }

    }

    /**
     * Numbers are concatenated with "" so that setText(CharSequence) is called instead of
     * setText(int), which would treat them as resource ids. With progress 3 and max 10 the labels
     * read "3" and "/10", the bar sits at 3 of 10 and the icon does not pulse; at 10 of 10 the
     * pulse starts.
     */
    public final void bindQuestionViews() {
        levelText.setText("" + question.getLevel());
        totalMusicText.setText("" + question.getTotalMusic());
        titleText.setText(question.getTitle());

        Logger2.info("AnswerMoneyFragment", "getTips=" + question.getTips());
        progressAllText.setText("/" + question.getMaxProgress());
        progressText.setText("" + question.getProgress());
        Logger2.info("AnswerMoneyFragment", "getTips=" + question.getTips());
        // The tips are rendered with Html.fromHtml, so markup in them shows as styled text.
        tipsText.setText(Html.fromHtml(question.getTips()));
        progressBar.setMax((question.getMaxProgress()));
        progressBar.setProgress(question.getProgress());
        if (question.getProgress() >= question.getMaxProgress()) {
            ViewShowHelper.startPulse(redCgIcon, "red_cg_icon", 0.9f, 1.1f, 10f, 1000L);
        } else {
            ViewShowHelper.resetPulse("red_cg_icon");
        }

        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Re-set on every bind and reads the shared question when tapped. Below the maximum it
        // shows how many songs remain, e.g. 10 - 3 = 7, and otherwise opens the withdraw dialog.
        rootView.findViewById(R.id.layout_guide_red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question.getProgress() < question.getMaxProgress()) {
                    Toast.makeText(QubaApplication.getContext(), "还差" + (question.getMaxProgress() - question.getProgress()) + "首歌提现", Toast.LENGTH_LONG).show();
                } else

                    AnswerMoneyFragment.this.showWithdrawDialog(question.getWithdraw());
            }
        });

    }

    /**
     * Pauses audio before asking the server. is_relive "1" with an id is sent only by onRetry;
     * other callers send "0". A failed request is ignored, so the previous question stays on
     * screen.
     */
    public final void requestQuestion(String is_relive, String questionId) {

        Logger2.info("AnswerMoneyFragment", "onWatchAd target.get().is_relive " + is_relive + " question_id " + questionId);
        stopPlayer();
        ApiClient.getInstance().getService().requestRelive(is_relive, questionId)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String responseBody) {
                        loadQuestion(responseBody);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });

    }

    /**
     * Returns early when no question is loaded, when ClickGuard reports a fast click, or while a
     * submission is pending. position indexes question.getAnswers() directly, which holds because
     * renderQuestion copies that list into the adapter in the same order.
     */
    public final void chooseAnswer(int answer) {
        if (question == null) return;
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (submitting.get()) return;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("question_id", question.getQuestionId() + "");
        paramMap.put("answer_id", question.getAnswers().get(answer).getId() + "");
        Logger2.info("AnswerMoneyFragment", "question_id=" + question.getQuestionId() + "answer=" + answer);
        submitting.set(true);

        ApiClient.getInstance().getService().postAnswer(question.getQuestionId() + "", question.getAnswers().get(answer).getId() + "")
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String responseBody) {

                        submitAnswer(responseBody);
                    }

                    // Clears the flag so the user can answer again and shows "网络异常" in a dialog
                    // whose callbacks load a new question.
                    @Override
                    public void onFailure(int code, String message) {
                        submitting.set(false);
                        stopPlayer();
                        LoginLauncher.showEmptyDialog(AnswerMoneyFragment.this.getActivity(), "网络异常", rewardListener);

                    }
                });
    }

    /**
     * Empty hook that loadQuestion calls after binding each question.
     */
    public final void onQuestionBound() {
    }


    /**
     * Sets a white status bar with light icons and without fitting system windows; it runs on
     * resume and whenever the page becomes visible after creation.
     */
    @Override
    public void initImmersionBar() {
        //沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(R.color.white_100)//状态栏底色
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();//初始化
    }


}
