/*
 * Shows one icon for each attribute flag set in an integer mask, and keeps an expandable list of
 * all attributes in which the unset ones are greyed out. init inflates the binding layout, wires
 * the click listeners and applies the mask. setAttributesMask later stores a new mask and re-runs
 * updateListedAttributes, whose result decides whether the whole view is shown. Clicking the
 * header row and clicking the toggle button both end in toggleExpansion, which animates the list
 * open or shut to match the toggle's checked state.
 */
package eu.zalvania.almedalenjustnu.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.zalvania.almedalenjustnu.Helpers.AnimationHelper;
import eu.zalvania.almedalenjustnu.Helpers.Utils;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.ViewAttributeIconsBinding;

/*
This component displays an icon for each attribute flag that is set.
It also has an expandable list which shows all attributes,
greying out those that are not set.
 */
public class AttributeIcons extends LinearLayout {

    public ViewAttributeIconsBinding binding;
    /**
     * -1 means no mask has been given yet, and updateListedAttributes does nothing until it
     * changes.
     */
    private int attributes = -1;


    public AttributeIcons(Context context) {
        super(context);
        init();
    }

    public AttributeIcons(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttributeIcons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflate and add the view to parent
        binding = ViewAttributeIconsBinding.inflate(LayoutInflater.from(getContext()), this, false);
        View v = binding.getRoot();
        addView(v);
        // In the layout editor a fixed sample mask is used and the list starts open, so the
        // preview shows content. At run time the list starts collapsed with the toggle unchecked,
        // so the two start in step.
        if (isInEditMode()) {
            // design
            attributes = 640;
            binding.viewAttrExpand.setTextOff("(i)");
            binding.viewAttrList.setVisibility(View.VISIBLE);
        } else  {
            binding.viewAttrList.setVisibility(View.GONE);
            binding.viewAttrExpand.setChecked(false);
        }
        // Field initializers run before any constructor body, so both listener fields are already
        // set when init reaches this point.
        binding.viewAttrLayout.setOnClickListener(onLayoutClick);
        binding.viewAttrExpand.setOnClickListener(onExpand);

        // Outside the editor this returns false at once, because the mask is still -1.
        updateListedAttributes();
    }

    private View.OnClickListener onLayoutClick = view -> {
        // A click on the row does not flip the toggle by itself, so it is flipped here first;
        // toggleExpansion then reads the new checked state.
        binding.viewAttrExpand.toggle();
        toggleExpansion();
    };

    /**
     * A click on the toggle button has already changed its checked state, so only the animation is
     * left to do.
     */
    private View.OnClickListener onExpand = view -> toggleExpansion();

    private boolean updateListedAttributes() {
        if(attributes == -1) {
            // No attributes set yet
            return false;
        }
        boolean anyListed = false;

        if(binding.viewAttrIconbar !=null) {
            int len = binding.viewAttrIconbar.getChildCount();
            // show icons for listed only
            for (int i = 0; i < len; i++) {
                View v = binding.viewAttrIconbar.getChildAt(i);
                Object tag = v.getTag();
                // Every icon child must carry a tag holding an integer that names its flag; a
                // missing or non-numeric tag throws here.
                int attr = Integer.valueOf(tag.toString());
                boolean listThis = Utils.hasFlag(attributes, attr);
                v.setVisibility(listThis ? VISIBLE : GONE);
                anyListed |= listThis;
            }
        }

        // loop the list and grey out those that are not set
        if(binding.viewAttrList !=null) {
            for (int i = 0; i < binding.viewAttrList.getChildCount(); i++) {
                // Each list row is cast to LinearLayout, and only the tagged TextView children
                // inside it are recoloured.
                LinearLayout l = (LinearLayout) binding.viewAttrList.getChildAt(i);
                for (int j = 0; j< l.getChildCount(); j++) {
                    View v = l.getChildAt(j);
                    if (v instanceof TextView) {
                        Object tag = v.getTag();
                        int attr = Integer.valueOf(tag.toString());
                        boolean listThis = Utils.hasFlag(attributes, attr);
                        int color = listThis ? R.color.textGrey : R.color.textDisabledGrey;
                        ((TextView)v).setTextColor(this.getResources().getColor(color));
                    }
                }
            }
        }
        // True when at least one icon was made visible.
        return anyListed;
    }

    public void setAttributesMask(int attrs) {
        this.attributes = attrs;
        // update the view and also hide the view if no attributes are listed
        setVisibility(updateListedAttributes() ? VISIBLE : GONE);
    }

    private void toggleExpansion() {
        AnimationHelper.toggle(binding.viewAttrList, binding.viewAttrExpand.isChecked() );
    }
}
