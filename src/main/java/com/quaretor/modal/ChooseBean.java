/*
 * Mutable value object: a name, an item count and a checked flag, all public and set together by
 * the one constructor, with toString echoing all three.
 */
package com.quaretor.modal;

public class ChooseBean {

    public String name;
    public int itemNum;
    public boolean checked;

    public ChooseBean(String name, int itemNum, boolean checked) {
        this.name = name;
        this.itemNum = itemNum;
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "ChooseBean{" +
                "name='" + name + '\'' +
                ", itemNum=" + itemNum +
                ", checked=" + checked +
                '}';
    }
}
