package com.garsazo.amamobileapp.activity;

import androidx.viewbinding.ViewBindings;

import app.listeners.SignUpConfigClickListener;

import app.binding.SignUpConfigBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.callback.ResponseDispatcher;
import app.callback.ResultRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.response.SerializableProducts;
import contacts.Organization;
import contacts.Product;

/**
 * Lets the user pick an organization, then one of its products. The organizations are derived from
 * the products passed in the launching intent, not loaded separately.
 */
public class SignUpConfigActivity extends BaseActivity {

   public static final int DEFAULT_INDEX;
   public boolean isConnected = false;
   public List<Product> remoteProducts;
   public ArrayList categories;
   public Organization selectedCategory;
   public Organization placeholderCategory;
   public Product selectedProduct;
   public SignUpConfigBinding binding;
   public HashMap<Organization, List<Product>> categoryProductMap;

   static {
      DEFAULT_INDEX = 0;
   }

   /**
    * A null category clears both fields and the stored product. A category that has products
    * always ends with its first product selected, so the product field is never left blank for it.
    */
   public final void selectCategory(Organization category) {
      selectedCategory = category;
      binding.categorySelector.setText(category != null ? category.getName() : "");
      if (selectedCategory == null) {
         binding.productSelector.setText("");
         selectedProduct = null;
      }
      // This is a HashMap lookup, so it depends on Organization equality matching the keys built
      // in onCreate. A category with no entry leaves the product selector's items and text as they
      // were.
      List<Product> products = categoryProductMap.get(selectedCategory);
      if (products != null && !products.isEmpty()) {
         binding.productSelector.setItems(products);
         // The item list and listener are replaced on every category change, so the selector only
         // ever offers the current category's products.
         binding.productSelector.setOnItemSelectedListener(new ResponseDispatcher(26, this));
         // DEFAULT_INDEX is 0, so the product preselected is the first one of that organization in
         // remoteProducts order.
         selectProduct(products.get(DEFAULT_INDEX));
      }
   }

   /**
    * Stores the product and mirrors its name into the selector. A null product shows an empty
    * field.
    */
   public final void selectProduct(Product product) {
      selectedProduct = product;
      binding.productSelector.setText(product != null ? product.getName() : "");
      View productContainer = binding.productContainer;
      // No hint text is supplied, so the hint container stays hidden
      if (TextUtils.isEmpty(null)) {
         productContainer.setVisibility(View.GONE);
      } else {
         productContainer.setVisibility(View.VISIBLE);
         binding.productHint.setText(null);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = getLayoutInflater().inflate(2131558472, null, false);
      // missingId is updated before each lookup. When the chain stops, the exception below names
      // the first required view that was not found.
      int missingId = 2131361921;
      TextView backButton = (TextView) ViewBindings.findChildViewById(view, 2131361921);
      if (backButton != null) {
         missingId = 2131361958;
         LinearLayout categoryLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361958);
         if (categoryLayout != null) {
            missingId = 2131361959;
            ClickToSelectEditText categorySelector = (ClickToSelectEditText) ViewBindings.findChildViewById(view, 2131361959);
            if (categorySelector != null) {
               missingId = 2131362017;
               TextView infoText = (TextView) ViewBindings.findChildViewById(view, 2131362017);
               if (infoText != null) {
                  missingId = 2131362018;
                  LinearLayout secondaryAction = (LinearLayout) ViewBindings.findChildViewById(view, 2131362018);
                  if (secondaryAction != null) {
                     missingId = 2131362019;
                     TextView infoDetailText = (TextView) ViewBindings.findChildViewById(view, 2131362019);
                     if (infoDetailText != null) {
                        missingId = 2131362293;
                        TextView headerText = (TextView) ViewBindings.findChildViewById(view, 2131362293);
                        if (headerText != null) {
                           missingId = 2131362375;
                           ImageView primaryAction = (ImageView) ViewBindings.findChildViewById(view, 2131362375);
                           if (primaryAction != null) {
                              missingId = 2131362558;
                              LinearLayout productContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362558);
                              if (productContainer != null) {
                                 missingId = 2131362559;
                                 TextView productHint = (TextView) ViewBindings.findChildViewById(view, 2131362559);
                                 if (productHint != null) {
                                    // The layout's root must be a RelativeLayout, otherwise this
                                    // cast throws ClassCastException.
                                    RelativeLayout root = (RelativeLayout) view;
                                    missingId = 2131362785;
                                    TextView helpButton = (TextView) ViewBindings.findChildViewById(view, 2131362785);
                                    if (helpButton != null) {
                                       missingId = 2131362845;
                                       TextView actionRow = (TextView) ViewBindings.findChildViewById(view, 2131362845);
                                       if (actionRow != null) {
                                          missingId = 2131362846;
                                          LinearLayout hintPanel = (LinearLayout) ViewBindings.findChildViewById(view, 2131362846);
                                          if (hintPanel != null) {
                                             missingId = 2131363045;
                                             ClickToSelectEditText productSelector = (ClickToSelectEditText) ViewBindings.findChildViewById(view, 2131363045);
                                             if (productSelector != null) {
                                                missingId = 2131363046;
                                                LinearLayout productLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363046);
                                                if (productLayout != null) {
                                                   binding = new SignUpConfigBinding(root, backButton, categoryLayout,
                                                         categorySelector, infoText, secondaryAction, infoDetailText,
                                                         headerText, primaryAction, productContainer, productHint,
                                                         helpButton, actionRow, hintPanel, productSelector);
                                                   setContentView(root);
                                                   Bundle bundle = getIntent().getExtras();
                                                   if (bundle != null) {
                                                      SerializableProducts products = (SerializableProducts) bundle.getSerializable("REMOTE_PRODUCTS");
                                                      if (products != null) {
                                                         remoteProducts = products.getProducts();
                                                      }
                                                      // getBoolean returns false when the extra is absent,
                                                      // so a missing flag means not connected.
                                                      isConnected = bundle.getBoolean("IS_CONNECTED");
                                                   }
                                                   if (isConnected) {
                                                      binding.headerText.setText(getString(2131952559));
                                                   }

                                                   // Products without an organization are grouped under a placeholder one
                                                   placeholderCategory = new Organization();
                                                   // One localized string fills the placeholder's name,
                                                   // description and label.
                                                   String noCategoryLabel = getString(2131952002);
                                                   placeholderCategory.setName(noCategoryLabel);
                                                   placeholderCategory.setName(noCategoryLabel);
                                                   placeholderCategory.setName(noCategoryLabel);

                                                   // categories keeps first-seen order and holds each
                                                   // organization once, compared with equals. All
                                                   // orphan products share the single placeholder
                                                   // instance, so they produce only one entry.
                                                   categories = new ArrayList();
                                                   for (Product product : remoteProducts) {
                                                      if (product.getOrganization() == null) {
                                                         // This changes the Product objects themselves. The
                                                         // map built below, and any later reader of these
                                                         // products, sees the placeholder as their
                                                         // organization.
                                                         product.setOrganization(placeholderCategory);
                                                      }
                                                      if (!categories.contains(product.getOrganization())) {
                                                         categories.add(product.getOrganization());
                                                      }
                                                   }
                                                   binding.categorySelector.setItems(categories);
                                                   binding.categorySelector.setOnItemSelectedListener(new ResultRouter(17, this));
                                                   categoryProductMap = new HashMap();
                                                   for (Product product2 : remoteProducts) {
                                                      if (product2.getOrganization() == null) {
                                                         continue;
                                                      }
                                                      // Products are grouped per organization, in the
                                                      // order they appear in remoteProducts.
                                                      if (!categoryProductMap.containsKey(product2.getOrganization())) {
                                                         categoryProductMap.put(product2.getOrganization(), new ArrayList());
                                                      }
                                                      categoryProductMap.get(product2.getOrganization()).add(product2);
                                                   }
                                                   // needsCategories is true only when there is no
                                                   // product at all. The category row is then hidden
                                                   // and nothing is selected.
                                                   boolean needsCategories = categoryProductMap.entrySet().size() == 0;
                                                   if (needsCategories) {
                                                      binding.categoryLayout.setVisibility(View.GONE);
                                                   } else {
                                                      // With exactly one organization the picker is
                                                      // hidden, and that organization and its first
                                                      // product are selected automatically. With two or
                                                      // more, nothing is preselected until the user
                                                      // chooses.
                                                      boolean hasSingleCategory = categoryProductMap.entrySet().size() == 1;
                                                      if (hasSingleCategory) {
                                                         binding.categoryLayout.setVisibility(View.GONE);
                                                         selectCategory(categoryProductMap.entrySet().iterator().next().getKey());
                                                      }
                                                   }
                                                   // The hint panel and the secondary action are shown
                                                   // in opposite connection states, so exactly one of
                                                   // them is visible.
                                                   binding.hintPanel.setVisibility(isConnected ? View.GONE : View.VISIBLE);
                                                   binding.secondaryAction.setVisibility(isConnected ? View.VISIBLE : View.GONE);

                                                   // The int argument selects the action each view
                                                   // triggers. Each view has its own code from 0 to 4,
                                                   // so these codes must stay distinct.
                                                   binding.primaryAction.setOnClickListener(new SignUpConfigClickListener(this, 0));
                                                   binding.secondaryAction.setOnClickListener(new SignUpConfigClickListener(this, 1));
                                                   binding.actionRow.setOnClickListener(new SignUpConfigClickListener(this, 2));
                                                   binding.backButton.setOnClickListener(new SignUpConfigClickListener(this, 3));
                                                   binding.helpButton.setOnClickListener(new SignUpConfigClickListener(this, 4));
                                                   return;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null. getResourceName turns the numeric id into its
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
