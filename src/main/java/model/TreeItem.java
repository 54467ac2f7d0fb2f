package model;

/**
 * A child entry of a tree.TreeNode.
 */
public interface TreeItem {
}
