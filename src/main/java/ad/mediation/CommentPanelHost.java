package ad.mediation;

/** Whoever shows the comment panel hears it open and close. */
public class CommentPanelHost {
    public interface CommentPanelListener {
        void onCommentOpened(CommentFragment fragment);

        void onCommentClosed(CommentFragment fragment);
    }
}
