// Stand-in for the sticky-headers library (org.zakariya.stickyheaders), written for this project.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter over sections: each section is an optional header row followed by its
 * items. Subclasses describe the sections and bind headers and items; the adapter maps them to
 * adapter positions. After the sections change, call notifyAllSectionsDataSetChanged().
 * Footers are not shown by this stand-in.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /** Per adapter position: its section, and its item index in the section (-1 for a header). */
    private int[] sectionOfPosition;
    private int[] itemOfPosition;
    /** Per section: the adapter position of its first row. */
    private int[] sectionStart;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType);

    public void notifyAllSectionsDataSetChanged() {
        sectionOfPosition = null;
        notifyDataSetChanged();
    }

    public int getAdapterPositionForSectionHeader(int sectionIndex) {
        buildIndex();
        return sectionStart[sectionIndex];
    }

    private void buildIndex() {
        if (sectionOfPosition != null) {
            return;
        }
        int sections = getNumberOfSections();
        sectionStart = new int[sections];
        int count = 0;
        for (int s = 0; s < sections; s++) {
            sectionStart[s] = count;
            // One header row is counted per section; the real adapter also inserts a ghost-header
            // row after each header, so adapter positions here differ from it.
            count += (doesSectionHaveHeader(s) ? 1 : 0) + getNumberOfItemsInSection(s);
        }
        sectionOfPosition = new int[count];
        itemOfPosition = new int[count];
        int position = 0;
        for (int s = 0; s < sections; s++) {
            int first = doesSectionHaveHeader(s) ? -1 : 0;
            for (int i = first; i < getNumberOfItemsInSection(s); i++, position++) {
                sectionOfPosition[position] = s;
                itemOfPosition[position] = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        buildIndex();
        return sectionOfPosition.length;
    }

    @Override
    public int getItemViewType(int position) {
        buildIndex();
        return itemOfPosition[position] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // User view types are always 0 here; the real adapter passes the values of the subclass's
        // header and item user-type methods.
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        buildIndex();
        if (itemOfPosition[position] < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, sectionOfPosition[position], 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, sectionOfPosition[position], itemOfPosition[position], 0);
        }
    }
}
