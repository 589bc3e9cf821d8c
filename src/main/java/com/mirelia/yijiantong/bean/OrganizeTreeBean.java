/*
 * Recursive organisation tree node: children holds nested nodes of the same type, and parentId,
 * level and hasChild describe the node's position.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class OrganizeTreeBean implements Serializable {
    public int id;
    public int parentId;
    //子菜单项结点数据集合
    public List<OrganizeTreeBean> children;
    public String typeName;
    public int dataType;
    public int dataId;
    public String fullName;
    public String dataName;
    public boolean hasChild;
    public int level;
}
