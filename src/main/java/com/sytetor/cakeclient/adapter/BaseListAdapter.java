/*
 * Generic ListView adapter that keeps its rows in one ArrayList and leaves only the row view to
 * subclasses. Each mutator changes the list and then calls notifyDataSetChanged so the attached
 * list redraws. getView forwards to the abstract getItemView, where subclasses read rows through
 * getItem or the public items field.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListAdapter列表基础类
 */
public abstract  class BaseListAdapter<T> extends BaseAdapter {

    /**
     * This list is final and public, so subclasses and callers share it; changing it directly
     * skips the change notification the mutators send.
     */
    public final List<T> items = new ArrayList<T>();
    public Activity activity;
    public LayoutInflater inflater;
    ImageLoader imageLoader;

    public  BaseListAdapter(Activity activity){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        imageLoader = AppUtils.getImageLoader();
    }

    public List<T> getItems(){
        return items;
    }

    public void addItem(T item){
        if (item != null){
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    /**
     * The old rows are dropped before the new ones are appended, so a null argument leaves the
     * list empty.
     */
    public void replaceItems(List<T> newItems) {
        items.clear();
        addItems(newItems);
    }

    public  void  prependItems(List<T> newItems){
        if (newItems != null){
            // Inserts at index 0, which puts the given items ahead of the existing rows and keeps
            // their order.
            items.addAll(0,newItems);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing; with three items, position 3
        // returns null.
        return (position > items.size() - 1) ? null : items.get(position);
    }

    public void removeItemAt(int position){
        if (position >= 0 && position < items.size()){
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeItem(T item){
        // The lookup uses equals, and only the first matching element is removed.
        if (items.contains(item)){
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id shifts when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
