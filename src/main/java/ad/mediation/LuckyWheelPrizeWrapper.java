/*
 * Turns a lucky-wheel JSON reply into a serializable bean. Message and code come from the top
 * level; counters, tip strings, a rules array and five object lists come from the nested "data"
 * object. Each list element goes through the matching nested class's parse, which gives null for a
 * missing or non-object element, and those nulls are skipped rather than stored. Absent scalar
 * keys take the opt getters' defaults: 0 for numbers and an empty string for text. TurnItem also
 * classifies a slot by its type string.
 */
package ad.mediation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyWheelPrizeWrapper extends SerializableHolder {

    public String message;
    public int code;
    public int remain;
    public int rewardCount;
    public int totalReward;
    public int openBoxCount;
    public int today_remain;
    public String current_total_count_tip;
    public String every_monday_tip;
    public String coin_to_crash_tips;
    public int week_reward_select;
    public int total_coins;
    /**
     * Wheel slots in JSON order; elements that are not objects are dropped, so the list can be
     * shorter than the array.
     */
    public List<TurnItem> turnList;
    /**
     * Every element of "rules" is kept as text, including numbers and nested JSON, which become
     * their string form.
     */
    public String[] rules;
    public List<BoxLevelInfo> boxLevelInfoBeanList;
    /**
     * Filled from the "marks" array, not from a key named like the field.
     */
    public List<WinnerTip> tipsBeanList;
    public List<WeekReward> weekRewardList;
    /**
     * Filled from "coin_to_crash_list".
     */
    public List<CoinToCrashItem> coinToCrashLists;

    /**
     * Returns null for empty input, malformed JSON or a reply without a "data" object; otherwise
     * every list or array field stays null when its JSON array is missing or empty, never an
     * empty list.
     */
    public static LuckyWheelPrizeWrapper parse(String s) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            LuckyWheelPrizeWrapper bean = new LuckyWheelPrizeWrapper();
            JSONObject data = new JSONObject(s);
            // Message and code are filled before the data check, yet they are discarded when data
            // is missing.
            bean.message = data.optString("message");
            bean.code = data.optInt("code");
            JSONObject dataObj = data.optJSONObject("data");
            // A response without a "data" object, such as an error reply, gives null too.
            if (dataObj == null) {
                return null;
            }
            bean.remain = dataObj.optInt("remain");
            bean.rewardCount = dataObj.optInt("rewardCount");
            bean.totalReward = dataObj.optInt("totalReward");
            bean.openBoxCount = dataObj.optInt("openBoxCount");
            bean.today_remain = dataObj.optInt("today_remain");
            bean.current_total_count_tip = dataObj.optString("current_total_count_tip");
            bean.every_monday_tip = dataObj.optString("every_monday_tip");
            bean.coin_to_crash_tips = dataObj.optString("coin_to_crash_tips");
            // The explicit 0 equals plain optInt's default, so a missing key reads as 0 either
            // way.
            bean.week_reward_select = dataObj.optInt("week_reward_select", 0);
            bean.total_coins = dataObj.optInt("total_coins", 0);
            JSONArray turnListArray = dataObj.optJSONArray("turnList");
            // The length check leaves the list null for an empty array. If every element is
            // dropped, though, the list is created and stays empty: for example, [1, 2] yields an
            // empty turnList.
            if (turnListArray != null && turnListArray.length() > 0) {
                bean.turnList = new ArrayList<>();
                for (int i = 0; i < turnListArray.length(); i++) {
                    // optJSONObject gives null for a non-object element and TurnItem.parse passes
                    // that null on, so ["x", {"type":"box"}] keeps one item.
                    TurnItem turnItem = TurnItem.parse(turnListArray.optJSONObject(i));
                    if (turnItem != null) {
                        bean.turnList.add(turnItem);
                    }
                }
            }
            JSONArray rulesArray = dataObj.optJSONArray("rules");
            if (rulesArray != null && rulesArray.length() > 0) {
                bean.rules = new String[rulesArray.length()];
                for (int i = 0; i < rulesArray.length(); i++) {
                    // String.valueOf keeps a JSON null as the text "null" instead of dropping it,
                    // unlike the object lists.
                    bean.rules[i] = String.valueOf(rulesArray.get(i));
                }
            }
            JSONArray boxLevelInfoArray = dataObj.optJSONArray("boxLevelInfo");
            if (boxLevelInfoArray != null && boxLevelInfoArray.length() > 0) {
                bean.boxLevelInfoBeanList = new ArrayList<>();
                for (int i = 0; i < boxLevelInfoArray.length(); i++) {
                    // Box tiers keep JSON order; dropped elements shift later ones down, so list
                    // indexes need not match array indexes.
                    BoxLevelInfo boxLevelInfoBean = BoxLevelInfo.parse(boxLevelInfoArray.optJSONObject(i));
                    if (boxLevelInfoBean != null) {
                        bean.boxLevelInfoBeanList.add(boxLevelInfoBean);
                    }
                }
            }
            JSONArray markersArray = dataObj.optJSONArray("marks");
            if (markersArray != null && markersArray.length() > 0) {
                bean.tipsBeanList = new ArrayList<>();
                for (int i = 0; i < markersArray.length(); i++) {
                    WinnerTip winnerTip = WinnerTip.parse(markersArray.optJSONObject(i));
                    if (winnerTip != null) {
                        bean.tipsBeanList.add(winnerTip);
                    }
                }
            }
            // Read from "week_reward", singular, into weekRewardList.
            JSONArray weekRewardsJSONArray = dataObj.optJSONArray("week_reward");
            if (weekRewardsJSONArray != null && weekRewardsJSONArray.length() > 0) {
                bean.weekRewardList = new ArrayList<>();
                for (int i = 0; i < weekRewardsJSONArray.length(); i++) {
                    WeekReward weekReward = WeekReward.parse(weekRewardsJSONArray.optJSONObject(i));
                    if (weekReward != null) {
                        bean.weekRewardList.add(weekReward);
                    }
                }
            }
            JSONArray coinToCrashArray = dataObj.optJSONArray("coin_to_crash_list");
            if (coinToCrashArray != null && coinToCrashArray.length() > 0) {
                bean.coinToCrashLists = new ArrayList<>();
                for (int i = 0; i < coinToCrashArray.length(); i++) {
                    CoinToCrashItem coinToCrashItem = CoinToCrashItem.parse(coinToCrashArray.optJSONObject(i));
                    if (coinToCrashItem != null) {
                        bean.coinToCrashLists.add(coinToCrashItem);
                    }
                }
            }

            return bean;

        } catch (JSONException e) {
            Logger2.log("ymc", "LuckyWheelPrizeWrapperBean parse error");
        }
        return null;
    }

    /**
     * One wheel slot; only type, weight and desc are kept from its object.
     */
    public static class TurnItem {
        public String type;
        public int weight;
        public String desc;

        public static TurnItem parse(JSONObject data) {
            if (data == null) {
                return null;
            }
            TurnItem bean = new TurnItem();
            bean.type = data.optString("type");
            int coin = data.optInt("coin");
            bean.weight = data.optInt("weight");
            bean.desc = data.optString("desc");
            String icon_desc = data.optString("icon_desc");
            return bean;
        }

        /**
         * A case-sensitive substring test: "coin" and "big_coin" both match, "Coin" does not, and
         * a null type gives false.
         */
        public boolean isCoin() {
            return type != null && type.contains("coin");
        }

        /**
         * An exact match; calling equals on the literal makes a null type give false instead of
         * throwing.
         */
        public boolean isNowin() {
            return "nowin".equals(type);
        }

        /**
         * The same exact, null-tolerant test for the box type.
         */
        public boolean isBox() {
            return "box".equals(type);
        }
    }

    /**
     * One "boxLevelInfo" element; each field reads 0 or an empty string when its key is absent.
     */
    public static class BoxLevelInfo extends SerializableHolder {
        public String id;
        public int count;
        public int reward;
        public int status;

        public static BoxLevelInfo parse(JSONObject data) {
            if (data == null) {
                return null;
            }
            BoxLevelInfo bean = new BoxLevelInfo();
            bean.id = data.optString("id");
            bean.count = data.optInt("count");
            bean.reward = data.optInt("reward");
            bean.status = data.optInt("status");
            return bean;
        }
    }

    /**
     * One "marks" element; maxcoin stays text rather than a number.
     */
    public static class WinnerTip extends SerializableHolder {
        public String avator;
        public String maxcoin;
        public String nickname;
        public String reward_text;

        public static WinnerTip parse(JSONObject data) {
            if (data == null) {
                return null;
            }
            WinnerTip bean = new WinnerTip();
            bean.avator = data.optString("avator");
            bean.maxcoin = data.optString("maxcoin");
            bean.nickname = data.optString("nickname");
            bean.reward_text = data.optString("reward_text");
            return bean;
        }
    }

    /**
     * One "week_reward" element; is_got reads false when the key is absent.
     */
    public static class WeekReward extends SerializableHolder {
        public String type;
        public int count;
        public String reward;
        public int current_count;
        public boolean is_got;

        public static WeekReward parse(JSONObject data) {
            if (data == null) {
                return null;
            }
            WeekReward bean = new WeekReward();
            bean.type = data.optString("type");
            bean.count = data.optInt("count");
            bean.reward = data.optString("reward");
            bean.current_count = data.optInt("current_count");
            bean.is_got = data.optBoolean("is_got");
            return bean;
        }
    }

    /**
     * One "coin_to_crash_list" element; type is numeric here, unlike TurnItem's text type, while
     * coin and crash stay strings.
     */
    public static class CoinToCrashItem extends SerializableHolder {
        public int type;
        public String coin;
        public String crash;

        public static CoinToCrashItem parse(JSONObject data) {
            if (data == null) {
                return null;
            }
            CoinToCrashItem bean = new CoinToCrashItem();
            bean.type = data.optInt("type");
            bean.coin = data.optString("coin");
            bean.crash = data.optString("crash");
            return bean;
        }
    }
}
