/*
 * Builds and shows a popup menu anchored to a view. Callers collect entries with addMenuItem, each
 * a map holding an "id" and a "title", and pass the list to showMenu. showMenu wraps the list in
 * CustomMessageMenuAdapter, sizes the popup to fit every row and shows it modally. A chosen item
 * is forwarded to the caller's listener and then closes the popup, which in turn fires the dismiss
 * listener.
 */
package com.dalvorio.app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.List;

public class CustomMessageMenu {
    public static void addMenuItem(List<HashMap<String, String>> dataList, String id, String title){
        HashMap<String, String> itemContainer = new HashMap<>();
        itemContainer.put("id", id);
        itemContainer.put("title", title);
        dataList.add( itemContainer );
    }

    public static void showMenu(Context context, View anchorView, List<HashMap<String, String>> menu, final AdapterView.OnItemClickListener itemClickListener, final PopupWindow.OnDismissListener dismissListener){

        final ListPopupWindow listPopup = new ListPopupWindow(context);

        CustomMessageMenuAdapter adapter = new CustomMessageMenuAdapter(context, menu);
        listPopup.setAdapter(adapter);
        listPopup.setAnchorView(anchorView);
        listPopup.setModal(true);
        // SOFT_INPUT_ADJUST_NOTHING keeps an open keyboard from resizing or shifting the popup.
        listPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
                listPopup.dismiss();
            }
        });
        listPopup.setOnDismissListener(dismissListener);

        // Unspecified specs let each row report its natural size. The width becomes the widest row
        // and the height the sum of all rows, so three rows 120, 180 and 150 px wide and 48 px
        // tall give a 180 by 144 px popup.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        ViewGroup parentView = null;
        int measuredHeight = 0;
        int measuredWidth = 0;
        int maxWidth = 0;

        int count = adapter.getCount();

        View view = null;
        int type = 0;
        for (int i = 0; i < count; i++) {
            int positionType = adapter.getItemViewType(i);
            // A row view is reused as convertView only while the view type stays the same; a new
            // type starts from null so the adapter inflates the right layout.
            if (positionType != type) {
                type = positionType;
                view = null;
            }

            if (parentView == null) {
                parentView = new FrameLayout(context);
            }
            view = adapter.getView(i, view, parentView);
            view.measure(widthSpec, heightSpec);

            measuredHeight += view.getMeasuredHeight();
            measuredWidth = view.getMeasuredWidth();

            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }

        listPopup.setWidth(maxWidth);
        listPopup.setHeight(measuredHeight);

        listPopup.show();
    }
}
