/*
 * Base class for zero-size helper views that track a list of referenced view ids inside a
 * ConstraintLayout. The ids come from a comma-separated list of id names (setIds and addId), from
 * tags matched against children's ConstraintParams (setReferenceTags and addReferenceTag), or from
 * raw ints (setReferencedIds). Each source funnels into addReferencedId, which stores entries in
 * the growable referencedIds array, counted by referencedCount. The stored lists are parsed again
 * when the view is attached, once the parent is available. Subclasses supply applyLayout, and
 * applyToReferenced pushes this helper's visibility and elevation onto the referenced views.
 */
package constraints;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.HelperWidget;

import com.garsazo.amamobileapp.R;

public abstract class ConstraintHelper extends View {
    /**
     * Backing array whose valid entries are only the first referencedCount slots. It starts at 32
     * and doubles when full.
     */
    public int[] referencedIds;
    public int referencedCount;
    public Context context;
    public HelperWidget widget;
    public String ids;
    public String referenceTags;

    /**
     * Maps each resolved resource id to the name it was resolved from in addId.
     */
    public HashMap idNames;


    /**
     * Resolves one id name to a resource id through a chain of fallbacks, stopping at the first
     * non-zero result. In edit mode with a ConstraintLayout parent it uses the layout's design
     * information, then a child whose resource entry name matches, then a field of R.id found by
     * reflection, then Resources.getIdentifier. A name that all of them fail to resolve is
     * silently dropped.
     */
    public final void addId(String viewIdString) {
        if (viewIdString != null && viewIdString.length() != 0 && this.context != null) {
            String viewId = viewIdString.trim();
            ConstraintLayout constraintLayout = null;
            if (this.getParent() instanceof ConstraintLayout) {
                constraintLayout = (ConstraintLayout)this.getParent();
            }

            int rscId = 0;
            Object value;
            if (this.isInEditMode() && constraintLayout != null) {
                // ids registered by the layout editor at design time
                value = constraintLayout.getDesignInformation(0, viewId);

                if (value instanceof Integer) {
                    rscId = (Integer)value;
                }
            }

            if (rscId == 0 && constraintLayout != null) {
                int id = this.findIdByName(constraintLayout, viewId);
                rscId = id;
            }

            if (rscId == 0) {
                try {
                    Class idClass = R.id.class;
                    // An unknown field throws and is swallowed, leaving rscId at 0 so the next
                    // fallback runs.
                    Field field = idClass.getField(viewId);
                    rscId = field.getInt((Object)null);
                } catch (Exception e) {
                }
            }

            if (rscId == 0) {
                Resources res = this.context.getResources();
                Context ctx = this.context;
                rscId = res.getIdentifier(viewId, "id", ctx.getPackageName());
            }

            if (rscId != 0) {
                value = rscId;
                this.idNames.put(value, viewId);
                this.addReferencedId(rscId);
            }

        }
    }

    /**
     * Ignores this helper's own id, and it does not filter duplicates. When the array is full it
     * is copied at twice the size, so the 33rd id moves storage from 32 to 64 slots.
     */
    public final void addReferencedId(int id) {
        if (id != this.getId()) {
            if (this.referencedCount + 1 > this.referencedIds.length) {
                this.referencedIds = Arrays.copyOf(this.referencedIds, this.referencedIds.length * 2);
            }

            this.referencedIds[this.referencedCount] = id;
            this.referencedCount += 1;
        }
    }

    /**
     * Adds every ConstraintLayout child whose ConstraintParams tag equals the trimmed tag, so one
     * tag can add several ids. Children without an id (-1, View.NO_ID) are skipped. Without a
     * ConstraintLayout parent nothing is added.
     */
    public final void addReferenceTag(String idString) {
        if (idString != null && idString.length() != 0 && this.context != null) {
            String tag = idString.trim();
            ConstraintLayout constraintLayout = null;
            if (this.getParent() instanceof ConstraintLayout) {
                constraintLayout = (ConstraintLayout)this.getParent();
            }

            if (constraintLayout != null) {
                int count = constraintLayout.getChildCount();

                for(int i = 0; i < count; ++i) {
                    View child = constraintLayout.getChildAt(i);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    if (params instanceof ConstraintParams) {
                        ConstraintParams cParams = (ConstraintParams)params;
                        if (tag.equals(cParams.constraintTag)) {
                            if (child.getId() != -1) {
                                this.addReferencedId(child.getId());
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Copies this helper's visibility onto each referenced view found in the parent. A positive
     * elevation is added to the view's current translationZ, so calls accumulate. For example,
     * elevation 4 on a view at translationZ 2 leaves it at 6, and calling again gives 10.
     */
    public final void applyToReferenced(ConstraintLayout parent) {
        int visibility = this.getVisibility();
        float elevation = this.getElevation();

        for(int i = 0; i < this.referencedCount; ++i) {
            int id = this.referencedIds[i];
            View view = parent.getViewById(id);
            if (view != null) {
                view.setVisibility(visibility);
                if (elevation > 0.0F) {
                    view.setTranslationZ(view.getTranslationZ() + elevation);
                }
            }
        }

    }

    public abstract void applyLayout(ConstraintWidget widget, boolean isRtl);

    public void updatePreLayout(ConstraintLayout container) {
    }

    /**
     * Returns the id of the first child whose resource entry name equals idName, or 0. Children
     * without an id are skipped. A lookup failure leaves the name null, so that child never
     * matches.
     */
    public final int findIdByName(ConstraintLayout container, String idName) {
        if (idName == null) {
            return 0;
        } else {
            Resources resources = this.context.getResources();
            if (resources == null) {
                return 0;
            } else {


                for(int i = 0; i < container.getChildCount(); ++i) {
                    View child = container.getChildAt(i);
                    if (child.getId() != -1) {
                        String name = null;

                        try {
                            name = resources.getResourceEntryName(child.getId());
                        } catch (Resources.NotFoundException e) {
                        }

                        if (idName.equals(name)) {
                            return child.getId();
                        }
                    }
                }


                return 0;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
    }

    /**
     * Reports a zero size, so the helper takes no room in the layout; onDraw above also draws
     * nothing.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    /**
     * Attribute index 35 is read as the id list and passed to setIds, and index 36 as the tag list
     * passed to setReferenceTags. The TypedArray is recycled once every index has been read.
     */
    public void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            int N = a.getIndexCount();

            for(int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);
                if (attr == 35) {
                    this.ids = a.getString(attr);
                    this.setIds(this.ids);
                } else if (attr == 36) {
                    this.referenceTags = a.getString(attr);
                    this.setReferenceTags(this.referenceTags);
                }
            }

            a.recycle();
        }

    }

    /**
     * Returns a copy trimmed to referencedCount, so unused array slots and the internal array are
     * not exposed.
     */
    public int[] getReferencedIds() {
        return Arrays.copyOf(this.referencedIds, this.referencedCount);
    }

    /**
     * Hands the solver widget to this view's ConstraintParams, and only when both exist and the
     * params have that type.
     */
    public final void applyWidgetToParams() {
        if (this.widget != null) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params instanceof ConstraintParams) {
                ((ConstraintParams)params).widget = this.widget;
            }

        }
    }

    /**
     * Parses the stored lists again here because addId and addReferenceTag need the parent layout,
     * which may not be set while attributes are read.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.ids != null) {
            this.setIds(this.ids);
        }

        if (this.referenceTags != null) {
            this.setReferenceTags(this.referenceTags);
        }

    }

    /**
     * Resets the count and then splits at each character 44 (a comma), passing every piece to
     * addId. For example, "a,b" calls addId("a") and then addId("b"). The final piece after the
     * last comma is handled when indexOf returns -1.
     */
    public void setIds(String idList) {
        this.ids = idList;
        if (idList != null) {
            int begin = 0;
            this.referencedCount = 0;

            while(true) {
                int end = idList.indexOf(44, begin);
                if (end == -1) {
                    this.addId(idList.substring(begin));
                    break;
                }

                this.addId(idList.substring(begin, end));
                begin = end + 1;
            }
        }

    }

    /**
     * Uses the same comma splitting as setIds, but feeds each piece to addReferenceTag. Resetting
     * the count first means each call rebuilds the list from this string alone.
     */
    public void setReferenceTags(String referenceTags) {
        this.referenceTags = referenceTags;
        if (referenceTags != null) {
            int begin = 0;
            this.referencedCount = 0;

            while(true) {
                int end = referenceTags.indexOf(44, begin);
                if (end == -1) {
                    this.addReferenceTag(referenceTags.substring(begin));
                    break;
                }

                this.addReferenceTag(referenceTags.substring(begin, end));
                begin = end + 1;
            }
        }

    }

    /**
     * Clearing ids keeps onAttachedToWindow from replacing these raw ids with a parsed name list.
     */
    public void setReferencedIds(int[] ids) {
        this.ids = null;
        this.referencedCount = 0;

        for(int i = 0; i < ids.length; ++i) {
            this.addReferencedId(ids[i]);
        }

    }

    /**
     * A null tag is taken as a referenced id given by key, but only while no id-name list is set.
     */
    @Override
    public final void setTag(int key, Object tag) {
        super.setTag(key, tag);
        if (tag == null && this.ids == null) {
            this.addReferencedId(key);
        }

    }

    /**
     * Both constructors start with a 32-slot id array, an empty name map and a count of zero.
     */
    public ConstraintHelper(Context context) {
        super(context);
        this.referencedIds = new int[32];
        this.idNames = new HashMap();
        this.referencedCount = 0;
        this.context = context;
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.referencedIds = new int[32];
        this.idNames = new HashMap();
        this.referencedCount = 0;
        this.context = context;
    }


}
