/*
 * Shared constant state for a DrawableContainer. It keeps the child drawables in an array, with a
 * parallel array of state sets at the same indices. Children copied from another state that have a
 * constant state are kept as pending states and only built by getChild or createPendingDrawables.
 * Cached size, padding and opacity values are reset whenever addChild runs. newDrawable hands this
 * same state to each new container.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.StateSet;

import collection.IntSparseMap;
import collection.LongSparseMap;
import collection.Sentinels;
import compat.DrawableThemeHelper;
import app.dispatch2.ViewFinder;
import util.ArraySearch;

public final class DrawableContainerState extends Drawable.ConstantState {
	public IntSparseMap intCache;
	public LongSparseMap stateCache;
	public int changingConfigurations;
	public int childrenChangingConfigurations;
	public int density;
	public SparseArray constantStates;
	public Drawable[] drawables;
	public int[][] stateSets;
	public boolean canApplyThemeCached;
	public boolean copied;
	public int numChildren;
	public Resources resources;
	public boolean variablePadding = false;
	public boolean constantSize = false;
	public boolean dither = true;
	public int enterFadeDuration = 0;
	public int exitFadeDuration = 0;
	public boolean autoMirrored;
	public ColorFilter colorFilter;
	public boolean hasColorFilter;
	public ColorStateList tint;
	public PorterDuff.Mode tintMode;
	public boolean hasTint;
	public int layoutDirection;
	public boolean hasTintMode;
	public boolean hasPadding;
	public boolean computedConstantSize;
	public boolean computedOpacity;
	public int constantWidth;
	public int constantHeight;
	public int constantMinimumWidth;
	public int constantMinimumHeight;
	public int opacity;
	public Rect constantPadding;
	public boolean mutated;
	public final DrawableContainer owner;

	/**
	 * Resources come from res, else from orig. Padding and size caches are copied only when orig
	 * was computed at the same density; otherwise they stay unset.
	 */
	public DrawableContainerState(DrawableContainerState orig, DrawableContainer owner, Resources res) {
		this.owner = owner;
		if(res != null) {
			resources = res;
		} else if(orig != null) {
			resources = orig.resources;
		} else {
			resources = null;
		}

		// For example, orig at 320 with res null keeps 320, a res at 480 gives 480, and no source
		// at all falls back to 160.
		int ndensity = orig != null ? orig.density : 0;
		if(res != null) {
			ndensity = res.getDisplayMetrics().densityDpi;
		}

		if(ndensity == 0) {
			ndensity = 160;
		}

		this.density = ndensity;
		if(orig != null) {
			changingConfigurations = orig.changingConfigurations;
			childrenChangingConfigurations = orig.childrenChangingConfigurations;
			canApplyThemeCached = true;
			copied = true;
			variablePadding = orig.variablePadding;
			constantSize = orig.constantSize;
			dither = orig.dither;
			layoutDirection = orig.layoutDirection;
			enterFadeDuration = orig.enterFadeDuration;
			exitFadeDuration = orig.exitFadeDuration;
			autoMirrored = orig.autoMirrored;
			colorFilter = orig.colorFilter;
			hasColorFilter = orig.hasColorFilter;
			tint = orig.tint;
			tintMode = orig.tintMode;
			hasTint = orig.hasTint;
			hasTintMode = orig.hasTintMode;
			if(orig.density == ndensity) {
				if(orig.hasPadding) {
					constantPadding = orig.constantPadding != null ? new Rect(orig.constantPadding) : null;
					hasPadding = true;
				}

				if(orig.computedConstantSize) {
					constantWidth = orig.constantWidth;
					constantHeight = orig.constantHeight;
					constantMinimumWidth = orig.constantMinimumWidth;
					constantMinimumHeight = orig.constantMinimumHeight;
					computedConstantSize = true;
				}
			}

			if(orig.computedOpacity) {
				opacity = orig.opacity;
				computedOpacity = true;
			}

			if(orig.mutated) {
				mutated = true;
			}

			Drawable[] origDr = orig.drawables;
			// Slots whose child has a constant state stay null here until that child is built.
			drawables = new Drawable[origDr.length];
			numChildren = orig.numChildren;
			SparseArray pk = orig.constantStates;
			if(pk != null) {
				constantStates = pk.clone();
			} else {
				constantStates = new SparseArray(numChildren);
			}

			// children that can share a constant state are recreated lazily, the rest are reused as they are
			int i = numChildren;
			for(int cs = 0; cs < i; ++cs) {
				Drawable dr = origDr[cs];
				if(dr != null) {
					Drawable.ConstantState state = dr.getConstantState();
					if(state != null) {
						constantStates.put(cs, state);
					} else {
						drawables[cs] = origDr[cs];
					}
				}
			}
		} else {
			drawables = new Drawable[10];
			numChildren = 0;
		}

		// State sets and both caches are shared by reference with orig, not copied, so writes
		// through either state are visible to both.
		if(orig != null) {
			stateSets = orig.stateSets;
		} else {
			stateSets = new int[drawables.length][];
		}

		if(orig != null) {
			stateCache = orig.stateCache;
			intCache = orig.intCache;
		} else {
			stateCache = new LongSparseMap();
			intCache = new IntSparseMap();
		}
	}

	/**
	 * Appends a child and returns its index. When the array is full it grows by 10: with 10
	 * children the length becomes 20. The child is mutated, hidden and given the owner as its
	 * callback. Cached opacity, padding, size and theme answers are then cleared so they get
	 * recomputed.
	 */
	public final int addChild(Drawable dr) {
		int pos = numChildren;
		if(pos >= drawables.length) {
			int newLength = pos + 10;
			Drawable[] drawables = new Drawable[newLength];
			Drawable[] ar = this.drawables;
			if(ar != null) {
				System.arraycopy(ar, 0, drawables, 0, pos);
			}

			this.drawables = drawables;
			int[][] intStateSets = new int[newLength][];
			// stateSets grows in step so that stateSets[i] keeps describing drawables[i]; the new
			// array belongs to this state only.
			System.arraycopy(stateSets, 0, intStateSets, 0, pos);
			stateSets = intStateSets;
		}

		dr.mutate();
		dr.setVisible(false, true);
		dr.setCallback(owner);
		drawables[pos] = dr;
		++numChildren;
		int childConfigs = childrenChangingConfigurations;
		int changingConfigurations = dr.getChangingConfigurations();
		childrenChangingConfigurations = childConfigs | changingConfigurations;
		computedOpacity = false;
		mutated = false;
		constantPadding = null;
		hasPadding = false;
		computedConstantSize = false;
		canApplyThemeCached = false;
		return pos;
	}

	/**
	 * Builds pending children first so every child can be measured. It then takes the largest
	 * intrinsic and minimum width and height over all children. Intrinsic sizes start at -1, so if
	 * every child reports -1 the result stays -1.
	 */
	public final void computeConstantSize() {
		computedConstantSize = true;
		createPendingDrawables();
		int N = numChildren;
		Drawable[] drawables = this.drawables;
		constantHeight = -1;
		constantWidth = -1;
		constantMinimumHeight = 0;
		constantMinimumWidth = 0;

		for(int i = 0; i < N; ++i) {
			Drawable dr = drawables[i];
			int size = dr.getIntrinsicWidth();
			if(size > constantWidth) {
				constantWidth = size;
			}

			size = dr.getIntrinsicHeight();
			if(size > constantHeight) {
				constantHeight = size;
			}

			size = dr.getMinimumWidth();
			if(size > constantMinimumWidth) {
				constantMinimumWidth = size;
			}

			size = dr.getMinimumHeight();
			if(size > constantMinimumHeight) {
				constantMinimumHeight = size;
			}
		}
	}

	/**
	 * Each pending child is built with this state's resources, given the layout direction on API
	 * 23 and later, mutated and given the owner as callback. The map is then cleared, so a second
	 * call does nothing.
	 */
	public final void createPendingDrawables() {
		SparseArray pending = constantStates;
		if(pending != null) {
			int count = pending.size();

			for(int i = 0; i < count; ++i) {
				int pos = constantStates.keyAt(i);
				Drawable.ConstantState cs = (Drawable.ConstantState) constantStates.valueAt(i);
				Drawable[] children = drawables;
				Drawable dr = cs.newDrawable(resources);
				if(Build.VERSION.SDK_INT >= 23) {
					ViewFinder.setLayoutDirection(dr, layoutDirection);
				}

				dr = dr.mutate();
				dr.setCallback(owner);
				children[pos] = dr;
			}

			constantStates = null;
		}
	}

	/**
	 * Built children are asked directly. For an empty slot, the pending constant state for that
	 * index is asked instead, so a theme check does not force the child to be created.
	 */
	@Override
	public final boolean canApplyTheme() {
		int count = numChildren;
		Drawable[] children = drawables;

		for(int i = 0; i < count; ++i) {
			Drawable dr = children[i];
			if(dr != null) {
				if(DrawableThemeHelper.canApplyTheme(dr)) {
					return true;
				}
			} else {
				Drawable.ConstantState cs = (Drawable.ConstantState) constantStates.get(i);
				if(cs != null && cs.canApplyTheme()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Builds a pending child on first request, stores it and drops its entry, discarding the map
	 * once it is empty. Returns null when the slot is empty and nothing is pending.
	 */
	public final Drawable getChild(int index) {
		Drawable dr = drawables[index];
		if(dr != null)
			return dr;
		else {
			SparseArray cs;
			if((cs = constantStates) != null) {
				int i;
				if((i = cs.indexOfKey(index)) >= 0) {
					dr = ((Drawable.ConstantState) constantStates.valueAt(i)).newDrawable(resources);
					if(Build.VERSION.SDK_INT >= 23) {
						ViewFinder.setLayoutDirection(dr, layoutDirection);
					}

					dr = dr.mutate();
					dr.setCallback(owner);
					drawables[index] = dr;
					constantStates.removeAt(i);
					if(constantStates.size() == 0) {
						constantStates = null;
					}
					return dr;
				}
			}

			return null;
		}
	}

	// value stored for the key, 0 when the key is negative, missing or deleted
	public final int getCachedValue(int key) {
		Object cachedVal = 0;
		if(key >= 0) {
			IntSparseMap cache = intCache;
			// The search covers only the first size keys; a non-negative result means the key is
			// present.
			int i = ArraySearch.binarySearch(cache.size, key, cache.keys);
			if(i >= 0) {
				Object value = cache.values[i];
				if(value != Sentinels.DELETED) {
					cachedVal = value;
				}
			}
			return (Integer) cachedVal;
		}

		return 0;
	}

	/**
	 * Returns the first child, in the order children were added, whose state set matches; -1 if
	 * none does.
	 */
	public final int indexOfStateSet(int[] stateSet) {
		int[][] stateSets = this.stateSets;
		int N = numChildren;

		for(int i = 0; i < N; ++i) {
			if(StateSet.stateSetMatches(stateSets[i], stateSet)) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public final int getChangingConfigurations() {
		// Combines this container's own configuration mask with the masks gathered from its
		// children in addChild.
		return changingConfigurations | childrenChangingConfigurations;
	}

	@Override
	public final Drawable newDrawable(Resources res) {
		// The new container is built from this same state object, not a copy.
		return new DrawableContainer(this, res);
	}

	@Override
	public final Drawable newDrawable() {
		return new DrawableContainer(this, null);
	}
}
