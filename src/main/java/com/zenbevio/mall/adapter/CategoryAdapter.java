/*
 * Joins several adapters into one list, with a title row before each. Every position lookup walks
 * the categories in order, subtracting each category's size (its item count plus one for the
 * title) until the position falls inside one. Position 0 within a category is its title, drawn by
 * the subclass's getTitleView. View type 0 is reserved for titles, and each category's types are
 * shifted past those of earlier categories, so titles and each adapter's rows keep distinct types
 * for recycling.
 */
package com.zenbevio.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.zenbevio.mall.bean.Category;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryAdapter extends BaseAdapter {
    private List<Category> categories = new ArrayList<Category>();
    
    public void addCategory(String title, Adapter adapter) {
        categories.add(new Category(title, adapter));
    }
    
    @Override
    public int getCount() {
        // With categories of 2 and 3 items the total is (2 + 1) + (3 + 1) = 7.
        int total = 0;
        for (Category category : categories) {
            // Category adds 1 extra for the title
            total += category.getAdapter().getCount() + 1;
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        // Tracing position 3 with the same sizes: the first category has size 3, 3 is not below 3,
        // so the position becomes 0 and the second category itself is returned as its title item.
        for (Category category : categories) {
            if (position == 0) {
                return category;
            }
            int size = category.getAdapter().getCount() + 1;
            if (position < size) {
                return category.getAdapter().getItem(position - 1);
            }
            position -= size;
        }
        // Positions past the end give null.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        // Starts at 1 for the shared title type.
        int total = 1;
        for (Category category : categories) {
            total += category.getAdapter().getViewTypeCount();
        }
        return total;
    }
    
    @Override
    public int getItemViewType(int position) {
        int typeOffset = 1;
        for (Category category : categories) {
            if (position == 0) {
                return 0;
            }
            
            int size = category.getAdapter().getCount() + 1;
            if (position < size) {
                // If the first adapter has 2 view types, type 0 of the second adapter maps to 1 +
                // 2 + 0 = 3.
                return typeOffset + category.getAdapter().getItemViewType(position - 1);
            }
            
            position -= size;
            typeOffset += category.getAdapter().getViewTypeCount();
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int categoryIndex = 0;
        for (Category category : categories) {
            if (position == 0) {
                return getTitleView(category.getTitle(), categoryIndex, convertView, parent);
            }
            int size = category.getAdapter().getCount() + 1;
            if (position < size) {
                // convertView is passed straight to the child adapter, which relies on the shifted
                // view types to receive a view of its own kind.
                return category.getAdapter().getView(position - 1, convertView, parent);
            }
            position -= size;
            ++categoryIndex;
        }
        
        return null;
    }
    
    /**
     * index is the zero-based order of the category among those added.
     */
    protected abstract View getTitleView(String title, int index, View convertView, ViewGroup parent);
}
