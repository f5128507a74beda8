/*
 * Serializable data holder for a game reward: game details, current level, reward money and a list
 * of per-day entries.
 */
package ad.mediation;

import java.io.Serializable;
import java.util.List;

public class GameRewardData implements Serializable {
    public GameInfo gameInfo;//游戏相关信息
    public int curLevel;
    public int rewardMoney;
    /**
     * Java serialization of this object needs every element in this list to be serializable too.
     */
    public List<Object> gameDayList;

    public static class GameInfo implements Serializable{
        public String gameId;//游戏id
        public String gameName;//游戏名称
        public String gameTips;//游戏提示
        public String gameLogo;//游戏图片
        public String gameDesc;//游戏简介
        public String gameBtnDesc;//游戏按钮文案
        public int gameStatus;
    }

}
