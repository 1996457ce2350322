package com.cyvitia.mw.gui;

import java.awt.Component;
import java.awt.Container;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays the components of a container out in a grid with SpringLayout.
 */
public class SpringUtilities {

    /**
     * Puts the first rows * cols components of parent, whose layout is a SpringLayout, in a
     * grid in which each column is as wide as its widest component and each row as high as its
     * highest one.
     *
     * @param initialX x of the first column
     * @param initialY y of the first row
     * @param xPad     space between columns
     * @param yPad     space between rows
     */
    public static void makeCompactGrid(Container parent, int rows, int cols,
                                       int initialX, int initialY, int xPad, int yPad) {
        // Throws ClassCastException unless the parent's layout is a SpringLayout.
        SpringLayout layout = (SpringLayout) parent.getLayout();
        Spring x = Spring.constant(initialX);
        for (int c = 0; c < cols; c++) {
            Spring width = Spring.constant(0);
            for (int r = 0; r < rows; r++) {
                // The column is as wide as its widest cell; the parent must hold at least rows *
                // cols components, or getComponent throws.
                width = Spring.max(width, constraints(parent, layout, r, c, cols).getWidth());
            }
            for (int r = 0; r < rows; r++) {
                SpringLayout.Constraints cell = constraints(parent, layout, r, c, cols);
                cell.setX(x);
                cell.setWidth(width);
            }
            // Widths 50 and 80 from initialX 5 with xPad 10 give x = 5+50+10+80+10 = 155, a
            // trailing pad included.
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
        }
        Spring y = Spring.constant(initialY);
        for (int r = 0; r < rows; r++) {
            Spring height = Spring.constant(0);
            for (int c = 0; c < cols; c++) {
                height = Spring.max(height, constraints(parent, layout, r, c, cols).getHeight());
            }
            for (int c = 0; c < cols; c++) {
                SpringLayout.Constraints cell = constraints(parent, layout, r, c, cols);
                cell.setY(y);
                cell.setHeight(height);
            }
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }
        // The parent's east and south edges end at the grid plus one trailing pad, so its
        // preferred size covers the grid.
        SpringLayout.Constraints all = layout.getConstraints(parent);
        all.setConstraint(SpringLayout.SOUTH, y);
        all.setConstraint(SpringLayout.EAST, x);
    }

    private static SpringLayout.Constraints constraints(Container parent, SpringLayout layout,
                                                        int row, int col, int cols) {
        // Row-major: with 3 columns, row 1 column 2 is component 5.
        Component c = parent.getComponent(row * cols + col);
        return layout.getConstraints(c);
    }
}
