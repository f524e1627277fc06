package com.garnenex.base.data;

/**
 * Index arithmetic of a binary tree: node i has the children 2i and 2i + 1,
 * so two id spaces can be mapped onto even and odd ids and back.
 */
public class IndexMath {

	public static int leftChild(int i) {
		return 2 * i;
	}

	public static int parent(int i) {
		// key of parent of i
		return i / 2;
	}

	public static int rightChild(int i) {
		return 2 * i + 1;
	}

	/**
	 * Given the index of a right child (2i + 1), returns its parent i.
	 */
	public static int parentOfChild(int i) {
		// For an odd id 2i + 1 this gives i, so 7 gives 3. Even ids go through parent instead.
		return (i - 1) / 2;
	}

	/**
	 * Left children have even indices.
	 */
	public static boolean isLeftChild(int i) {
		return (i & 1) == 0;
	}
}
