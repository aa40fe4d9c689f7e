/*
 * RadioGroup whose buttons come from an ItemAdapter. setAdapter subscribes the group to the
 * adapter's Observable. Each setData, and the first setAdapter with items, rebuilds the children
 * and inserts the adapter's optional divider between buttons. Checked changes are mapped back to
 * the adapter's list index and item. A rebuild clears the checked-change listener, so set the
 * listener after the children are built.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Observable;

public class EnhanceRadioGroup extends RadioGroup {

    private ItemAdapter adapter;

    public EnhanceRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Combines setChanged and the notify in one call, because Observable.setChanged is protected
     * and notifyObservers does nothing unless setChanged was called first.
     */
    private static class AdapterObservable extends Observable{

        private void  notifyChanged(){
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Holds the item list and the observable. Subclasses build one RadioButton per item and may
     * supply a divider view.
     */
    public static abstract class ItemAdapter<T>{

        private final AdapterObservable observable = new AdapterObservable();
        private List<T> items;

        public ItemAdapter(List<T> items){
            this.items = items;
        }

        public void setData(List<T> items) {
            this.items = items;
            // Each call fires the observer added by setAdapter, which rebuilds the group.
            observable.notifyChanged();
        }

        public abstract RadioButton createItemView(Context context, int index, T item);

        public View createDividerView(Context context) {
            return null;
        }

        public int size() {
            return items != null ? items.size() : 0;
        }
    }

    public <T> void setAdapter(final ItemAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter field is assigned even when the subscription is skipped. An adapter that
        // already has an observer is not subscribed again, so a second setAdapter does not add a
        // duplicate rebuild.
        if (adapter == null || adapter.observable.countObservers() > 0) return;
        adapter.observable.addObserver((obj, notification) -> populateViews(adapter, obj, notification));
        // An empty adapter builds nothing now; children appear on the first setData.
        if (0 < adapter.size()) {
            adapter.observable.notifyChanged();
        }
    }

    private <T> void populateViews(ItemAdapter<T> adapter, Observable obj, Object notification) {
        removeAllViews();
        // The rebuild drops any listener set through setOnCheckedChangeListener.
        super.setOnCheckedChangeListener(null);
        int size = adapter.size();
        for (int i = 0; i < size; i++) {
            T item = adapter.items.get(i);
            addView(adapter.createItemView(getContext(), i, item));
            View dividerView = adapter.createDividerView(getContext());
            // A divider goes only between items. For 3 items and a non-null divider the children
            // are item, divider, item, divider, item.
            if (dividerView == null || i >= size - 1) continue;
            addView(dividerView);
        }

    }

    @Override
    public void addView(View child) {
        int orientation = getOrientation();
        // In a horizontal group, buttons get zero width with weight 1, so they share the width
        // equally. Dividers keep their own layout params.
        if (orientation == HORIZONTAL && child instanceof RadioButton) {
            child.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }else if(orientation == VERTICAL && child instanceof RadioButton){
            child.setLayoutParams(new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        super.addView(child);
    }

    public void setDefaultCheck(int index) {
        // The index counts children, dividers included, so with dividers item k is at child 2k.
        if(index < getChildCount()){
            this.check(getChildAt(index).getId());
        }
    }

    public interface CheckedChangeListener<T> {
        void onCheckedChanged(RadioButton checkedRadioButton, T checkedItem, int index);
    }

    public <T>  void setOnCheckedChangeListener(final CheckedChangeListener<T> listener){
        super.setOnCheckedChangeListener((radioGroup,checkedId) ->{ dispatchCheckedChange(listener, radioGroup, checkedId); });
    }
    private void dispatchCheckedChange(CheckedChangeListener listener, RadioGroup group, int checkedId) {
        int itemCount = getChildCount();
        // Finds the checked button, then its child position. With 3 items and dividers there are 5
        // children, and checked child 4 maps to item 4 >> 1 = 2.
        View checkedRadioButton = group.findViewById(group.getCheckedRadioButtonId());
        for(int i = 0; i < itemCount; i++){
            if(getChildAt(i) == checkedRadioButton && adapter.items!=null){
                // 含分隔视图时，子视图下标需折半才对应数据下标
                if (itemCount > adapter.items.size()) {
                    i >>= 1;
                }
                listener.onCheckedChanged((RadioButton) checkedRadioButton,adapter.items.get(i), i);
                break;
            }
        }
    }

}
