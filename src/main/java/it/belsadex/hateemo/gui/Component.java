/*
 * A GUI node that keeps both an absolute position, in the entity's x and y, and a local offset
 * from its parent. Each position setter fixes one of these and derives the other, then re-applies
 * every child's local offset, so a move carries the whole subtree along. addChild and delChild
 * link and unlink parents, and size is mirrored into the entity's bounds.
 */
package it.belsadex.hateemo.gui;

import it.belsadex.hateemo.Entity;

import java.util.ArrayList;

/**
 * A generic component used in GUIs, with a title and a size, positioned
 * relative to an optional parent component and holding child components.
 *
 */
public class Component extends Entity {

    public enum Shape {
        ROUND, SQUARE;
    }

    private String title = null;
    private Component parent = null;

    /**
     * Offset from the parent, or the same as the absolute position when there is no parent.
     */
    private float localX = 0;
    private float localY = 0;

    private int width = 0;
    private int height = 0;

    private ArrayList<Component> children = null;

    public Component(String title, float x, float y, float z, int width, int height) {
        super(x, y);

        this.children = new ArrayList<Component>();

        // With no parent yet, the given x and y become both local and absolute.
        this.setLocalPosition(x, y);
        this.setZ(z);

        this.title = title;
        this.width = width;
        this.height = height;

        // Bounds start at 0,0 here, while setWidth and setHeight centre them on the position.
        this.setBounds(0f, 0f, width, height);
    }

    public void addChild(Component component) {
        this.children.add(component);
        // The child keeps its local offset and its absolute position is recomputed; a parent at
        // 100,50 and a child at local 10,5 put the child at 110,55.
        component.setParent(this);
    }

    public boolean delChild(Component component) {
        if (component.getParent() == this) {
            // Unlinking turns the child's local offset into its absolute position; the return
            // value tells whether the list held the child.
            component.setParent(null);
        }
        return this.children.remove(component);
    }

    public Component getChild(int index) {
        return this.children.get(index);
    }

    public int getChildrenAmount() {
        return this.children.size();
    }

    @Override
    public void setX(float x) {
        this.x = x;
        this.localX = (this.parent != null) ? x - this.parent.getX() : x;
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                // Children keep their local offsets, so a parent moved to 200 puts a child with
                // local 10 at 210.
                this.children.get(i).setLocalX(this.children.get(i).getLocalX());
            }
        }
    }

    @Override
    public void setY(float y) {
        this.y = y;
        this.localY = (this.parent != null) ? y - this.parent.getY() : y;
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).setLocalY(this.children.get(i).getLocalY());
            }
        }
    }

    public void setLocalX(float x) {
        this.localX = x;
        this.x = (this.parent != null) ? x + this.parent.getX() : x;
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).setLocalX(this.children.get(i).getLocalX());
            }
        }
    }

    public void setLocalY(float y) {
        this.localY = y;
        this.y = (this.parent != null) ? y + this.parent.getY() : y;
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).setLocalY(this.children.get(i).getLocalY());
            }
        }
    }

    public void setLocalPosition(float x, float y) {
        this.setLocalX(x);
        this.setLocalY(y);
    }

    public float getLocalX() {
        return this.localX;
    }

    public float getLocalY() {
        return this.localY;
    }

    public Component getParent() {
        return this.parent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setWidth(int width) {
        this.width = width;
        // Integer division centres the bounds, e.g. width 25 gives a left edge of -12.
        this.setBounds(-this.width / 2, -this.height / 2, width, this.height);
    }

    public void setHeight(int height) {
        this.height = height;
        this.setBounds(-this.width / 2, -this.height / 2, this.width, height);
    }

    private void setParent(Component c) {
        this.parent = c;
        this.setLocalPosition(this.localX, this.localY);
    }
}
