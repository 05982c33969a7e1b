/*
 * Stand-in for SuperSLiM's grid section layout (see LayoutManager): its id and the row layout
 * params that name a row's section layout, column width and section.
 */
package com.tonicartos.superslim;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class GridSLM {
    public static final int ID = 2;

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private int slm = LinearSLM.ID;
        private int columnWidth;
        private int firstPosition;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public static LayoutParams from(ViewGroup.LayoutParams params) {
            if (params == null) {
                return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return params instanceof LayoutParams ? (LayoutParams) params : new LayoutParams(params);
        }

        public void setSlm(int slm) {
            this.slm = slm;
        }

        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
