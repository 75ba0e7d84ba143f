/*
 * Suggests phone numbers while the user types: a Filter narrows a list of numbers to those
 * starting with the typed digits, and each row highlights the typed part and looks up a contact
 * name for that number. ArrayFilter.performFiltering records the formatted input in currentStr and
 * builds the match list. publishResults stores that list in mObjects and notifies the view.
 * getView then reads both, so rows exist only after a filter pass has published, and the match
 * list is capped by maxMatch.
 */
package com.zenbevio.mall.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = "AutoCompleteAdapter";
    private Context context;
    private ArrayFilter mFilter;
    /**
     * Held while copying mOriginalValues for an empty prefix; the non-empty branch reads the list
     * without it.
     */
    final Object mLock = new Object();
    ArrayList<String> mOriginalValues;
    List<String> mObjects;
    /**
     * Upper bound on suggestions per filter pass; zero or a negative value means no cap.
     */
    int maxMatch = 10;
    private float density;
    /**
     * Set by the filter in formatted form, and its length is where getView splits the highlighted
     * prefix from the rest of the number.
     */
    String currentStr; // 当前正在输入的字符串

    private String oldStr = "";

    private int select_id = 0;

    public AutoCompleteAdapter(Context context, ArrayList<String> results, int maxMatch, float density) {
        this.context = context;
        this.mOriginalValues = results;
        this.maxMatch = maxMatch;
        this.density = density;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    @Override
    public int getCount() {
        // Zero until the first filter result is published, since mObjects starts null.
        return mObjects != null ? mObjects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.list_phone_numb, null);
            holder.list_item_lay = (LinearLayout) convertView.findViewById(R.id.list_item_lay);
            // Row height scales with screen density relative to 1.5: density 3.0 gives 60 * 3.0 /
            // 1.5 = 120 pixels, and density 1.5 gives 60.
            holder.list_item_lay.getLayoutParams().height = (int) (60 * density / 1.5);
            holder.list_item_lay.requestLayout();
            holder.phone_numb = (TextView) convertView.findViewById(R.id.tv_phone_numb);
            holder.name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String phoneNumb = CommonUtils.formatCardNumber(mObjects.get(position));
        // The typed prefix is drawn in orange and the rest of the formatted number in gray,
        // starting at index currentStr.length(); with a 4-character currentStr, characters from
        // index 4 on are gray.
        holder.phone_numb.setText(Html.fromHtml("<font color= '#FF9933' type='bold'>" + currentStr + "</font>"
                + "<font color= '#666666'>" + phoneNumb.substring(currentStr.length(), phoneNumb.length()) + "</font>"));
        String[] searchPhoneNumb = new String[] {
                Phone.DISPLAY_NAME, Phone.NUMBER
        };
        // Looks up contacts whose stored number equals this number with spaces removed; if several
        // rows match, the loop leaves the last row's name on screen.
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, searchPhoneNumb, Phone.NUMBER + " = ?",
                new String[] { phoneNumb.replaceAll(" ", "") }, null);
        if (cursor != null && cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)); //取联系人这列的索引，取联系人姓名  
                holder.name.setText(name);
            }
        } else {
            // Clears the name so a recycled row does not keep a previous contact's name.
            holder.name.setText("");
        }
        // The cursor is closed on every bind, including when it has no rows.
        if (cursor != null) {
            cursor.close();
        }
        return convertView;
    }

    public ArrayList<String> getAllItems() {
        return mOriginalValues;
    }

    public void setSelection(int select_id) {
        this.select_id = select_id;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            if (prefix != null) {
                // Stored before matching so getView highlights the same text the results were
                // filtered by.
                currentStr = CommonUtils.formatCardNumber(prefix.toString());
            }
            FilterResults results = new FilterResults();
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    Log.i("tag", "mOriginalValues.size=" + mOriginalValues.size());
                    // An empty prefix yields a new list holding every number rather than
                    // mOriginalValues itself.
                    ArrayList<String> list = new ArrayList<String>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Matching is case-insensitive and ignores spaces in the typed text, but stored
                // values are compared with their spaces intact.
                String prefixString = prefix.toString().toLowerCase().replaceAll(" ", "");

                final int count = mOriginalValues.size();
                ArrayList<String> newValues = new ArrayList<String>(count);
                for (int i = 0; i < count; i++) {
                    final String value = mOriginalValues.get(i);
                    if (value.toLowerCase().startsWith(prefixString)) {
                        newValues.add(value);
                    }

                    // Stops once maxMatch entries are collected: with maxMatch 10 the loop breaks
                    // right after the tenth match.
                    if (maxMatch > 0) {
                        if (newValues.size() > maxMatch - 1) {
                            break;
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mObjects = (List<String>) results.values;
            // An empty result invalidates the list instead of only refreshing it.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    class ViewHolder {
        LinearLayout list_item_lay;
        TextView phone_numb;
        TextView name;
    }

}
