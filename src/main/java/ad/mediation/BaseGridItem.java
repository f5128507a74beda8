package ad.mediation;

/**
 * One kind of grid card: says which items it takes, gives its layout (a layout id or a ready View)
 * and fills an ItemHolder with an item.
 */
public abstract class BaseGridItem {
    public abstract Object getLayoutId();

    public abstract boolean isForItem(Object item, int position);

    public abstract void fillData(ItemHolder holder, Object item, int position);

    public void onItemClick(ItemHolder holder, Object item, int position) {
    }
}
