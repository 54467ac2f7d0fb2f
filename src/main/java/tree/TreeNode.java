/*
 * Declares a tree node contract linking each node upward to its parent and downward to its child
 * items.
 */
package tree;

import model.TreeItem;

public interface TreeNode {

  public Class<?> getElementType();

  public TreeNode getParent();

  public TreeItem[] getChildren();

}
