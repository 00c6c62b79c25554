/*
 * Builds the store's home screen as a fragment. onCreateView inflates the layout, binds the
 * progress bars and promo images, and then calls one show method for each horizontal row. Each
 * show method gives its GravitySnapRecyclerView a layout manager and an adapter before it queues a
 * Volley request, so the response handler always has an adapter ready for the new list it passes
 * through notifyData. Product rows share one GET endpoint with a category id put in it, send a
 * bearer token from shared preferences, and turn each item into a ProductListBean through
 * parseProduct. Click callbacks from the adapters come back here and open the product, cart, blog,
 * video, web or category listing screens with intents.
 */
package pro.network.ovantica;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.network.moeidbannerlibrary.banner.BannerBean;
import com.network.moeidbannerlibrary.banner.BannerLayout;
import com.network.moeidbannerlibrary.banner.BaseBannerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.AppConfigOvantica;
import pro.network.ovantica.app.AppController;
import pro.network.ovantica.app.DatabaseHelperYalu;
import pro.network.ovantica.blog.Blog;
import pro.network.ovantica.blog.BlogActivity;
import pro.network.ovantica.blog.BlogReview;
import pro.network.ovantica.blog.BlogReviewAdapter;
import pro.network.ovantica.blog.BlogVideo;
import pro.network.ovantica.blog.BlogViewAdapter;
import pro.network.ovantica.blog.BlogYoutubeAdapter;
import pro.network.ovantica.blog.OnBlock;
import pro.network.ovantica.blog.YoutubeActivity;
import pro.network.ovantica.cart.CartActivity;
import pro.network.ovantica.chip.CategoryAdapter;
import pro.network.ovantica.chip.ChipBean;
import pro.network.ovantica.chip.OnChip;
import pro.network.ovantica.product.ProductActivity;
import pro.network.ovantica.product.ProductItemClick;
import pro.network.ovantica.product.ProductListBean;
import pro.network.ovantica.product.ProductListFrontAdapter;
import pro.network.ovantica.sellers.SellWithUsActivity;
import pro.network.ovantica.service.OnServiceListener;
import pro.network.ovantica.service.Service;
import pro.network.ovantica.service.ServiceAdapter;
import pro.network.ovantica.web.WebActivity;

/**
 * The fragment implements the three click interfaces itself, so the review, blog, video and
 * category adapters can take it as their listener. Each product row gets its own anonymous
 * ProductItemClick instead.
 */
public class HomeActivity extends Fragment implements ProductItemClick, OnBlock, OnChip {

    // Latest five in-stock simple products with an image; '*' is replaced by the category id
    private static final String URL_PRODUCT_TYPE = AppConfigOvantica.PRODUCT_GET_ALL_CAT;

    /**
     * Image carousel that fetchBanner fills once the banner list arrives; it stays empty until
     * then.
     */
    BannerLayout banner;
    /**
     * Backing list for the blog row. The response handler does not clear this list: it points the
     * field at a new list and then passes that list to the adapter.
     */
    ArrayList<Blog> blogArrayList=new ArrayList<>();

    private BlogViewAdapter blogViewAdapter;

    private BlogYoutubeAdapter blogYoutubeAdapter;
    /**
     * Replaced on each video response. onVideoClick looks up entries in this field by position, so
     * it has to be the same list the adapter was last given.
     */
    ArrayList<BlogVideo> blogVideos=new ArrayList<>();

    /**
     * Review entries, replaced as a whole by getAllReview whenever a response parses.
     */
    ArrayList<BlogReview> blogReviews=new ArrayList<>();
    private BlogReviewAdapter blogReviewAdapter;

    /**
     * Category chips. getAllCategories rebuilds the list with a fixed chip first and then the
     * filtered server categories.
     */
    ArrayList<ChipBean> chipBeans=new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    /**
     * Fixed entries built in showServices. The click listener looks them up by adapter position,
     * so their order here is the order on screen.
     */
    ArrayList<Service> serviceArrayList=new ArrayList<>();
    ServiceAdapter serviceAdapter;

    /**
     * Each list and adapter pair below is one horizontal product row, rebuilt by its own fetch
     * method. This pair backs the row that fetchStartSmartProducts loads with category id 228.
     */
    ArrayList<ProductListBean> androidArrayList=new ArrayList<>();
    private ProductListFrontAdapter androidproductListAdapter;

    /**
     * Backs the row for category id 230. fetchAppleProducts requests the same id for the apple
     * row.
     */
    ArrayList<ProductListBean> iphoneArrayList=new ArrayList<>();
    private ProductListFrontAdapter iphoneproductListAdapter;

    /**
     * Backs the row that fetchSmartWearablesProducts loads with category id 227.
     */
    ArrayList<ProductListBean> smartwearablesArrayList=new ArrayList<>();
    private ProductListFrontAdapter smartwearablesproductListAdapter;

    /**
     * Backs the row that fetchMacbooksProducts loads with category id 219.
     */
    ArrayList<ProductListBean> macbooksArrayList=new ArrayList<>();
    private ProductListFrontAdapter macbooksListAdapter;

    /**
     * Backs the row that fetchSamsungProducts loads with category id 232.
     */
    ArrayList<ProductListBean> samsungArrayList=new ArrayList<>();
    private ProductListFrontAdapter samsungListAdapter;

    /**
     * Backs the row that fetchAccessProducts loads with category id 305.
     */
    ArrayList<ProductListBean> accessArrayList=new ArrayList<>();
    private ProductListFrontAdapter accessListAdapter;

    /**
     * Backs the row that fetchLaptopProducts loads with category id 110.
     */
    ArrayList<ProductListBean> laptopArrayList=new ArrayList<>();
    private ProductListFrontAdapter laptopproductListAdapter;

    /**
     * Backs the row that fetchAppleProducts loads, also with category id 230.
     */
    ArrayList<ProductListBean> appleArrayList=new ArrayList<>();
    private ProductListFrontAdapter appleListAdapter;

    /**
     * Backs the row that fetchGamingProducts loads with category id 100.
     */
    ArrayList<ProductListBean> gamingArrayList=new ArrayList<>();
    private ProductListFrontAdapter gamingListAdapter;

    /**
     * One progress bar per row. Each is shown when its request is queued and hidden in both the
     * success and the error callback.
     */
    ProgressBar gamingProgress,reviewProgress,playerProgress,blogProgress,categoryProgress;
    ProgressBar iphoneProgress,smartProgress,smartwearablesProgress,laptopProgress;

    ProgressBar macbooksProgress,samsungProgress,accessProgress,appleProgress;

    /**
     * Opened in onCreateView from the "mypref" file. It supplies user_id and admin_token, and
     * every product adapter receives it.
     */
    protected SharedPreferences sharedpreferences;
    /**
     * Cart database helper created in onCreateView; addtocart is the only method here that writes
     * through it.
     */
    private DatabaseHelperYalu db;
    LinearLayout search;

    /**
     * Two promo images that Glide loads from fixed paths under the shop domain.
     */
    ImageView exchangeImage,laptopImage;
    /**
     * Listener that addtocart calls after it inserts a row. It can be null, so the call is
     * guarded.
     */
    CartActivity.OnCartItemChange onCartItemChange;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the view field because every show method finds its RecyclerView through it. The
        // show calls below must therefore run after this assignment.
        view=inflater.inflate(R.layout.activity_home, container, false);

        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        sharedpreferences = this.getActivity().getSharedPreferences("mypref",Context.MODE_PRIVATE);
        gamingProgress=view.findViewById(R.id.gamingProgress);

        reviewProgress=view.findViewById(R.id.reviewProgress);
        playerProgress=view.findViewById(R.id.playerProgress);
        blogProgress=view.findViewById(R.id.blogProgress);
        categoryProgress=view.findViewById(R.id.categoryProgress);
        iphoneProgress=view.findViewById(R.id.iphoneProgress);

        smartProgress=view.findViewById(R.id.smartProgress);
        smartwearablesProgress=view.findViewById(R.id.smartwearablesProgress);
        laptopProgress=view.findViewById(R.id.laptopProgress);

        exchangeImage=view.findViewById(R.id.exchangeImage);
        laptopImage=view.findViewById(R.id.laptopImage);

        macbooksProgress=view.findViewById(R.id.macbooksProgress);
        samsungProgress=view.findViewById(R.id.samsungProgress);

        accessProgress=view.findViewById(R.id.accessProgress);
        appleProgress=view.findViewById(R.id.appleProgress);

        // Copies user_id into the userId key, or writes "guest" when no user_id is stored. commit
        // writes synchronously, so the value is stored before the rows start loading.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("userId",sharedpreferences.getString("user_id","guest"));
        editor.commit();

        search=view.findViewById(R.id.search);

        // The search bar opens the full product list in search mode, with type and typeName both
        // "All". These are the same extras startAllProduct sends for a category, plus isSearch.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getActivity(), AllProductActivity.class);
                i.putExtra("isSearch",true);
                i.putExtra("type", "All");
                i.putExtra("typeName", "All");
                startActivity(i);
            }
        });

        db=new DatabaseHelperYalu(getContext());
        banner = view.findViewById(R.id.Banner);
        // The carousel request is queued first; its response fills the banner view found on the
        // line above.
        fetchBanner();

        // Each show call sets up its row and queues its request right away. The requests are in
        // flight together, so rows fill in whatever order their responses arrive.
        showIphoneCategories();
        showSmartCategories();
        showSmartwearablesCategories();
        showMacbooksCategories();

        showLaptopCategories();
        showAccessCategories();
        showSamsungCategories();

        // The services row is fixed and makes no request.
        showServices();
        showVideos();
        showReviews();
        showBlogs();

        showCategories();
        showAppleCategories();
        showGamingCategories();

        // Glide loads the image asynchronously and binds it to the view once it is ready, so this
        // call returns immediately.
        Glide.with(getActivity())
                .load(AppConfigOvantica.Patshop_Domain+"/pub/media/wysiwyg/exchbanner-new1.jpg")
                .into(exchangeImage);

        Glide.with(getActivity())
                .load(AppConfigOvantica.Patshop_Domain+"/pub/media/wysiwyg/BANNER-SMALL-1.jpg")
                .into(laptopImage);

        return view;
    }

    /**
     * Attaches the review adapter to the current, initially empty, list before getAllReview queues
     * its request. The response then only has to call notifyData.
     */
    private void showReviews() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.reviewRecyclerView);

        // Horizontal and not reversed; enableSnapping below makes each swipe settle on an item.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);
        blogReviewAdapter=new BlogReviewAdapter(getActivity(),blogReviews,this);
        recyclerView.setAdapter(blogReviewAdapter);
        recyclerView.enableSnapping(true);

        getAllReview();
    }

    /**
     * Posts with no form fields to the review endpoint. It expects a JSON object whose success is
     * a boolean and whose data array holds review, name and createdOn for each entry.
     */
    private void getAllReview() {
        reviewProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.GET_ALL_REVIEW, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                reviewProgress.setVisibility(View.GONE);
                Log.d("Register Response: ", response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // The new list is made before the success check, so a response with success
                    // false pushes an empty list and clears the row.
                    blogReviews = new ArrayList<>();

                    if (jObj.getBoolean("success")  ) {

                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // The first constructor argument is always empty here; only review,
                            // name and createdOn come from the response.
                            BlogReview blog = new BlogReview("",jsonObject.getString("review"),jsonObject.getString("name"),jsonObject.getString("createdOn"));

                            blogReviews.add(blog);

                        }

                    }

                    // Reached only when parsing did not throw. On a JSONException the adapter
                    // keeps the list it showed before.
                    blogReviewAdapter.notifyData(blogReviews);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only hides the spinner. The row keeps what it showed before,
                // which on first load is nothing.
                reviewProgress.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // An empty map is returned, so the POST body carries no parameters.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Every request in this class takes its retry policy from AppConfig.getPolicy.
        strReq.setRetryPolicy(AppConfig.getPolicy());

        // Hands the request to the app-wide queue from AppController. The listener runs later,
        // after this method has returned.
        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * The category adapter starts with the empty chipBeans list and an empty fourth argument;
     * getAllCategories later replaces its contents.
     */
    private void showCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.categoryRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);
        categoryAdapter=new CategoryAdapter(getActivity(),chipBeans,this,"");
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.enableSnapping(true);

        getAllCategories();
    }


    /**
     * Sets up the row for category id 230 in three steps: a fresh list, an adapter with its own
     * click handler, then fetchStartIphoneProducts. Tapping a product opens ProductActivity with
     * the bean as the data extra; pay now goes to getToCart.
     */
    private void showIphoneCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.iphoneRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        // Reset before the adapter is built, so the adapter and the field start out as the same
        // empty list.
        iphoneArrayList=new ArrayList<>();

        iphoneproductListAdapter=new ProductListFrontAdapter(getActivity(),iphoneArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                // Any exception thrown while building or starting the intent becomes a retry toast
                // and a log line instead of escaping the click handler.
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                // Pay now does not write to the cart database; it opens CartActivity with the
                // bean.
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(iphoneproductListAdapter);
        recyclerView.enableSnapping(true);

        fetchStartIphoneProducts();
    }

    /**
     * Same setup as showIphoneCategories, for the apple row. fetchAppleProducts requests the same
     * category id, 230, as the iPhone row.
     */
    private void showAppleCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.appleRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        appleArrayList=new ArrayList<>();

        appleListAdapter=new ProductListFrontAdapter(getActivity(),appleArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                // Tap handling matches the other product rows: open ProductActivity, or show a
                // toast if that throws.
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(appleListAdapter);
        recyclerView.enableSnapping(true);

        fetchAppleProducts();
    }



    /**
     * Same row setup, with fetchGamingProducts loading category id 100.
     */
    private void showGamingCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.gamingRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        gamingArrayList=new ArrayList<>();

        gamingListAdapter=new ProductListFrontAdapter(getActivity(),gamingArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                // As in the other rows, an exception while opening the product is shown as a short
                // retry toast.
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(gamingListAdapter);
        recyclerView.enableSnapping(true);

        fetchGamingProducts();
    }


    /**
     * Same row setup, with fetchSmartWearablesProducts loading category id 227.
     */
    private void showSmartwearablesCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.smartwearablesRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        smartwearablesArrayList=new ArrayList<>();

        smartwearablesproductListAdapter=new ProductListFrontAdapter(getActivity(),smartwearablesArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(smartwearablesproductListAdapter);
        recyclerView.enableSnapping(true);

        fetchSmartWearablesProducts();
    }

    /**
     * Same row setup, with fetchMacbooksProducts loading category id 219.
     */
    private void showMacbooksCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.macbooksRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        macbooksArrayList=new ArrayList<>();

        macbooksListAdapter=new ProductListFrontAdapter(getActivity(),macbooksArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(macbooksListAdapter);
        recyclerView.enableSnapping(true);

        fetchMacbooksProducts();
    }

    /**
     * Same row setup, with fetchLaptopProducts loading category id 110.
     */
    private void showLaptopCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.laptopRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        laptopArrayList=new ArrayList<>();

        laptopproductListAdapter=new ProductListFrontAdapter(getActivity(),laptopArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(laptopproductListAdapter);
        recyclerView.enableSnapping(true);

        fetchLaptopProducts();
    }


    /**
     * Same row setup, with fetchSamsungProducts loading category id 232.
     */
    private void showSamsungCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.samsungRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        samsungArrayList=new ArrayList<>();

        samsungListAdapter=new ProductListFrontAdapter(getActivity(),samsungArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(samsungListAdapter);
        recyclerView.enableSnapping(true);

        fetchSamsungProducts();
    }

    /**
     * Same row setup, with fetchAccessProducts loading category id 305.
     */
    private void showAccessCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.accessRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        accessArrayList=new ArrayList<>();

        accessListAdapter=new ProductListFrontAdapter(getActivity(),accessArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(accessListAdapter);
        recyclerView.enableSnapping(true);

        fetchAccessProducts();
    }


    /**
     * Same row setup for the list kept in androidArrayList, with fetchStartSmartProducts loading
     * category id 228.
     */
    private void showSmartCategories() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.smartRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        androidArrayList=new ArrayList<>();

        androidproductListAdapter=new ProductListFrontAdapter(getActivity(),androidArrayList, new ProductItemClick() {
            @Override
            public void onProductClick(ProductListBean bean) {
                try
                {
                    Intent i=new Intent(getActivity(), ProductActivity.class);
                    i.putExtra("data",bean);
                    startActivity(i);

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Please Wait, Try again",Toast.LENGTH_SHORT).show();
                    Log.e("xxxxxxxxxxxxx",e.toString());
                }
            }

            @Override
            public void onPaynowClick(ProductListBean bean) {
                getToCart(bean);

            }
        },sharedpreferences);

        recyclerView.setAdapter(androidproductListAdapter);
        recyclerView.enableSnapping(true);

        fetchStartSmartProducts();
    }

    /**
     * Builds a fixed row of four entries with no network request. The summary field holds either a
     * target URL or the marker "sell".
     */
    private void showServices() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.serviceRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);

        serviceArrayList=new ArrayList<>();

        // Titles and summaries are fixed in code, so this row needs no progress bar.
        serviceArrayList.add(new Service("About Warranty","https://store.example/warranty-partner"));
        serviceArrayList.add(new Service("Shipping Policy","https://store.example/shipping-policy"));
        serviceArrayList.add(new Service("Partner With Us","sell"));
        serviceArrayList.add(new Service("Return Policy","https://store.example/return-policy"));

        serviceAdapter=new ServiceAdapter(getActivity(),serviceArrayList, new OnServiceListener() {
            @Override
            public void onItemClick(int pos) {
                // Compared case-insensitively. An entry whose summary is "sell", here Partner With
                // Us, opens SellWithUsActivity; any other summary is passed on as a URL.
                if(serviceArrayList.get(pos).getSummary().equalsIgnoreCase("sell"))
                {
                    Intent intent=new Intent(getActivity(), SellWithUsActivity.class);
                    startActivity(intent);
                }
                else {
                    // WebActivity receives the summary under url and the title under name.
                    Intent intent=new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url",serviceArrayList.get(pos).getSummary());
                    intent.putExtra("name",serviceArrayList.get(pos).getTitle());
                    startActivity(intent);
                }
            }

        });

        recyclerView.setAdapter(serviceAdapter);
        recyclerView.enableSnapping(true);
    }

    /**
     * Attaches the blog adapter to blogArrayList and then queues getAllBlogs; taps come back
     * through onItemClick(Blog).
     */
    private void showBlogs() {
        GravitySnapRecyclerView recyclerView=view.findViewById(R.id.blogRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);
        blogViewAdapter=new BlogViewAdapter(getActivity(),blogArrayList,this);
        recyclerView.setAdapter(blogViewAdapter);
        recyclerView.enableSnapping(true);

        getAllBlogs();
    }

    /**
     * Unlike the review endpoint, this one reads success as an integer and needs it to equal 1. A
     * boolean success makes getInt throw JSONException, which ends in the catch below.
     */
    private void getAllBlogs() {
        blogProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.GET_ALL_BLOGS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                blogProgress.setVisibility(View.GONE);
                Log.d("Register Response: ", response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // Replaced before the success check, so a response whose success is not 1
                    // shows an empty blog row.
                    blogArrayList = new ArrayList<>();

                    if (jObj.getInt("success")== 1 ) {

                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // The last argument is a display line built from createdBy and
                            // createdon: createdBy "X" and createdon "Y" give "Created by X, Y".
                            // The date key here is all lowercase, while the review endpoint uses
                            // createdOn.
                            Blog blog = new Blog(jsonObject.getString("image"),jsonObject.getString("title"),
                                    jsonObject.getString("description"),
                                    jsonObject.getString("id"),"Created by "+jsonObject.getString("createdBy")+", "+jsonObject.getString("createdon"));

                            blogArrayList.add(blog);

                        }

                    }

                    // Reached only when the whole array parsed; any missing key leaves the adapter
                    // on its previous list.
                    blogViewAdapter.notifyData(blogArrayList);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request hides the spinner and leaves the blog row as it was.
                blogProgress.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * Attaches the video adapter to blogVideos and then queues getVideosFromChannel; taps come
     * back through onVideoClick.
     */
    private void showVideos() {
        GravitySnapRecyclerView blogRecyclerView=view.findViewById(R.id.youtubeRecyclerView);

        blogRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        blogRecyclerView.setHasFixedSize(true);

        blogYoutubeAdapter=new BlogYoutubeAdapter(getActivity(),blogVideos,this);
        blogRecyclerView.setAdapter(blogYoutubeAdapter);
        blogRecyclerView.enableSnapping(true);

        getVideosFromChannel();
    }

    /**
     * Posts with no parameters and expects a data array of entries that each carry videoId and
     * title. success is read as a boolean.
     */
    private void getVideosFromChannel() {
        playerProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.GET_ALL_VIDEOS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                playerProgress.setVisibility(View.GONE);
                Log.d("Register Response: ", response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // data is read before success is checked. A response without a data array
                    // throws JSONException and leaves the row as it was, whatever success says.
                    JSONArray jsonArray = jObj.getJSONArray("data");

                    blogVideos = new ArrayList<>();
                    // When success is false the new empty list still reaches the adapter, so the
                    // row is cleared.
                    if (jObj.getBoolean("success")  ) {

                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            // The thumbnail URL is not in the response. It is built by putting the
                            // videoId into a fixed image path that ends in hqdefault.jpg, so each
                            // thumbnail depends only on the id.
                            BlogVideo blog = new BlogVideo(jsonObject.getString("videoId"),
                                    "https://i.ytimg.com/vi/"+ jsonObject.getString("videoId")+"/hqdefault.jpg",jsonObject.getString("title"));

                            blogVideos.add(blog);
                        }

                    }

                    // This same list object is what onVideoClick indexes later, so positions
                    // always match what is displayed.
                    blogYoutubeAdapter.notifyData(blogVideos);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the spinner is hidden on failure; no message is shown.
                playerProgress.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * Shared launcher for the category listing, used by chip taps. The search bar builds the same
     * intent inline and adds isSearch.
     */
    private void startAllProduct(String type,String typeName)
    {
        Intent i=new Intent(getActivity(), AllProductActivity.class);
        i.putExtra("type", type);
        i.putExtra("typeName", typeName);
        startActivity(i);
    }
    
    /**
     * Loads the carousel. Unlike the rows it has no spinner, and it reports failures with toasts.
     */
    private void fetchBanner() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.BANNERS_GET_ALL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The user may have left the home screen: a detached fragment has no context.
                if (getContext() == null) return;

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);

                    // success must be the integer 1. Any other value shows the server's message
                    // field as a toast and leaves the carousel empty.
                    if (jObj.getInt("success")== 1 ) {


                        JSONArray jsonArray=jObj.getJSONArray("data");

                        List<BannerBean> optionsWithImages = new ArrayList<>();
                        for(int i=0;i<jsonArray.length();i++)
                        {

                            JSONObject jsonObject=jsonArray.getJSONObject(i);

                            // Each banner entry must supply banner, id and description. A missing
                            // key throws, and the catch below shows a toast instead of a carousel.
                            BannerBean bannerBean=new BannerBean();
                            bannerBean.setImages(jsonObject.getString("banner"));
                            bannerBean.setId(jsonObject.getString("id"));
                            bannerBean.setDescription(jsonObject.getString("description"));

                            optionsWithImages.add(bannerBean);
                        }

                        BaseBannerAdapter bannerAdapter = new BaseBannerAdapter(getActivity(), optionsWithImages);
                        // Taps on a banner are accepted but do nothing.
                        bannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                            @Override
                            public void onItemClick(BannerBean bannerBean) {
                            }
                        });
                        // Autoplay is turned on with a 2000 ms step before the adapter is
                        // attached.
                        banner.setAutoPlaying(true);
                        banner.setAutoPlayDuration(2000);
                        banner.setAdapter(bannerAdapter);
                        // notifyData runs after setAdapter, so the banner view already holds the
                        // adapter when it is told about the new items.
                        bannerAdapter.notifyData();


                    } else {
                        Toast.makeText(getContext(),jObj.getString("message"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx",e.toString());
                    // A body that cannot be parsed is reported to the user in the same words as a
                    // network error.
                    Toast.makeText(getContext(),"Some Network Error.Try after some time",Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The same guard as in the success path, because a toast needs a context.
                if (getContext() == null) return;
                Toast.makeText(getContext(),"Some Network Error.Try after some time",Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * Adds one unit of a product to the local cart database under the stored user_id. qty is set
     * to "1" on the bean before the insert, which replaces any quantity the bean already had.
     */
    private void addtocart(ProductListBean productListBean)
    {
        productListBean.setQty("1");

        db.insertMainbeanyalu(productListBean,sharedpreferences.getString("user_id",""));

        Toast.makeText(getContext(),"It em added successfully",Toast.LENGTH_SHORT).show();

        // Only a registered listener hears about the change; without one the insert still happens.
        if(onCartItemChange!=null)
        {
            onCartItemChange.onCartChange();
        }
    }


    /**
     * The fragment's own ProductItemClick: it opens the product screen with the bean as the data
     * extra, without the retry toast that the per-row handlers add.
     */
    @Override
    public void onProductClick(ProductListBean bean) {
        Intent i=new Intent(getActivity(), ProductActivity.class);
        i.putExtra("data",bean);
        startActivity(i);
    }

    /**
     * Pay now from a listener that uses the fragment goes to CartActivity, the same as in the
     * product rows.
     */
    @Override
    public void onPaynowClick(ProductListBean bean) {
        getToCart(bean);

    }


    /**
     * Opens CartActivity with the bean under the data key; nothing is written to the database
     * here.
     */
    private void getToCart(ProductListBean productListBean)
    {
        Intent i=new Intent(getActivity(),CartActivity.class);
        i.putExtra("data",productListBean);
        startActivity(i);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Root of the inflated layout. onCreateView sets it, and every show method reads it to find
     * its RecyclerView.
     */
    View view;

    /**
     * OnBlock callback from the blog adapter: opens BlogActivity with the Blog as the data extra.
     */
    @Override
    public void onItemClick(Blog blog) {

        Intent i=new Intent(getActivity(),BlogActivity.class);
        i.putExtra("data",blog);
        startActivity(i);
    }

    /**
     * pos indexes blogVideos, the list last passed to the video adapter. The video id and
     * thumbnail URL go to YoutubeActivity as id and image.
     */
    @Override
    public void onVideoClick(int pos) {

        Intent i=new Intent(getActivity(),YoutubeActivity.class);
        i.putExtra("id",blogVideos.get(pos).getId());
        i.putExtra("image",blogVideos.get(pos).getImage());
        startActivity(i);
    }

    /**
     * OnChip callback from the category row: the chip id becomes the listing type and its name
     * becomes typeName.
     */
    @Override
    public void onItemClick(String id, String name) {

        startAllProduct(id,name);

    }

    /**
     * Fetches the category tree with a GET carrying the admin bearer token and turns its children
     * into chips. A fixed chip with id 230 named Iphones always comes first, and only children
     * whose upper-cased name is a key of AppConfig.typeImageMap follow it.
     */
    private void getAllCategories() {
        categoryProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                AppConfigOvantica.GET_ALL_CATEGORIES, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                categoryProgress.setVisibility(View.GONE);

                try {

                    JSONObject jObj = new JSONObject(response);

                    // A response without a children_data array is ignored, and the chip row keeps
                    // its previous contents.
                    if (jObj.has("children_data")) {

                        JSONArray jsonArray = jObj.getJSONArray("children_data");
                        chipBeans = new ArrayList<>();

                        // Added before the loop, so this chip stays first whatever order the
                        // server returns.
                        chipBeans.add(new ChipBean("230","Iphones","image"));

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String name=jsonObject.getString("name");

                            // The match ignores case on the response side: a child named "Laptops"
                            // is looked up as "LAPTOPS" and is skipped if the map has no such key.
                            if(AppConfig.typeImageMap.containsKey(name.toUpperCase()))
                                chipBeans.add(new ChipBean(jsonObject.getString("id"),name,"image"));
                        }

                        // A JSONException anywhere above skips this call with nothing logged; the
                        // spinner was already hidden.
                        categoryAdapter.notifyData(chipBeans);

                    }

                } catch (JSONException e) {
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                categoryProgress.setVisibility(View.GONE);
                // Reporting of the failed request is left to AppConfigOvantica.parseVolleyError.
                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            // Volley asks for headers when it sends the request, so the token is the one stored at
            // that moment, not when the request object was built.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    
    /**
     * Fills the apple row from category id 230. String.replace swaps every "*" in the endpoint
     * template for the id before the GET is built.
     */
    private void fetchAppleProducts()
    {
        appleProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","230"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                appleProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    // A body without items is not treated as an error: the row gets an empty list.
                    boolean has = jObj.has("items");
                    appleArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                          // parseProduct throws on a missing required key, which ends the whole
                          // loop, so the row gets no partial list.
                          ProductListBean productListBean=  parseProduct(jsonArray,i);

                            appleArrayList.add(productListBean);

                        }

                    }

                    appleListAdapter.notifyData(appleArrayList);

                } catch (Exception e) {
                    // The catch takes any Exception, so a NumberFormatException thrown by
                    // parseProduct for a non-numeric special_price is logged here as well; the
                    // adapter keeps its previous items.
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                appleProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }


    
    /**
     * Same request and parsing as fetchAppleProducts, for category id 100 and the gaming row.
     */
    private void fetchGamingProducts()
    {
        gamingProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","100"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                gamingProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    gamingArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            gamingArrayList.add(productListBean);

                        }

                    }

                    gamingListAdapter.notifyData(gamingArrayList);

                } catch (Exception e) {
                    // Like the apple row, this handler catches every Exception type.
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                gamingProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * Same request and parsing as fetchAppleProducts, also for category id 230, filling the iPhone
     * row.
     */
    private void fetchStartIphoneProducts()
    {
        iphoneProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","230"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                iphoneProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    iphoneArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            iphoneArrayList.add(productListBean);

                        }

                    }

                    iphoneproductListAdapter.notifyData(iphoneArrayList);

                } catch (Exception e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                iphoneProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    
    /**
     * Same request and parsing, for category id 219 and the macbooks row.
     */
    private void fetchMacbooksProducts()
    {
        macbooksProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","219"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                macbooksProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    macbooksArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            macbooksArrayList.add(productListBean);

                        }

                    }

                    macbooksListAdapter.notifyData(macbooksArrayList);

                } catch (JSONException e) {
                    // This handler catches only JSONException, unlike the apple, gaming and iPhone
                    // rows.
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                macbooksProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }
    
    /**
     * Same request and parsing, for category id 227 and the smart wearables row.
     */
    private void fetchSmartWearablesProducts()
    {
        smartwearablesProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","227"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                smartwearablesProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    smartwearablesArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            smartwearablesArrayList.add(productListBean);

                        }

                    }

                    smartwearablesproductListAdapter.notifyData(smartwearablesArrayList);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                smartwearablesProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    
    /**
     * Same request and parsing, for category id 110 and the laptop row.
     */
    private void fetchLaptopProducts()
    {
        laptopProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","110"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                laptopProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    laptopArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            laptopArrayList.add(productListBean);

                        }

                    }

                    laptopproductListAdapter.notifyData(laptopArrayList);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                laptopProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }
    
    /**
     * Same request and parsing, for category id 232 and the samsung row.
     */
    private void fetchSamsungProducts()
    {
        samsungProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","232"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                samsungProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    samsungArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            samsungArrayList.add(productListBean);

                        }

                    }

                    samsungListAdapter.notifyData(samsungArrayList);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                samsungProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    
    /**
     * Same request and parsing, for category id 305 and the access row.
     */
    private void fetchAccessProducts()
    {
        accessProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","305"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                accessProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    accessArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            accessArrayList.add(productListBean);

                        }

                    }

                    accessListAdapter.notifyData(accessArrayList);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                accessProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * Same request and parsing, for category id 228, filling the row backed by androidArrayList.
     */
    private void fetchStartSmartProducts()
    {
        smartProgress.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_PRODUCT_TYPE.replace("*","228"), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                smartProgress.setVisibility(View.GONE);

                Log.d("Register Response: ", response.toString());

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean has = jObj.has("items");
                    androidArrayList = new ArrayList<>();

                    if (has ) {

                        JSONArray jsonArray = jObj.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ProductListBean productListBean=  parseProduct(jsonArray,i);

                            androidArrayList.add(productListBean);

                        }

                    }

                    androidproductListAdapter.notifyData(androidArrayList);

                } catch (JSONException e) {
                    Log.e("xxxxxxxxxxx", e.toString());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                smartProgress.setVisibility(View.GONE);

                AppConfigOvantica.parseVolleyError(getActivity(),error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Authorization", "Bearer "+sharedpreferences.getString("admin_token",""));
                return params;
            }

        };
        strReq.setRetryPolicy(AppConfig.getPolicy());

        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

    /**
     * Turns entry i of a product items array into a ProductListBean. id, name, sku and
     * custom_attributes are required, and a missing one throws JSONException. It is static and
     * package-visible, so it needs no fragment instance.
     */
    static ProductListBean parseProduct(JSONArray jsonArray,int i)throws JSONException
    {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ProductListBean productListBean = new ProductListBean();

            productListBean.setId(jsonObject.getString("id"));

            productListBean.setName(jsonObject.getString("name"));

            productListBean.setSku(jsonObject.getString("sku"));
            // price is optional and falls back to "0".
            productListBean.setPrice(jsonObject.has("price")?jsonObject.getString("price"):"0");

            // The stock flag starts from visibility: "1" gives "1", and any other value or a
            // missing key gives "0". A quantity_and_stock_status attribute later overwrites it.
            if(jsonObject.has("visibility") && jsonObject.getString("visibility").equals("1"))
            {
                productListBean.setStock_update("1");
            }
            else {
                productListBean.setStock_update("0");
            }

            // The special price starts equal to price, so it has a value even when no
            // special_price attribute is present.
            productListBean.setSpecialPrice(jsonObject.has("price")?jsonObject.getString("price"):"0");

            JSONArray jsonArray_custom = jsonObject.getJSONArray("custom_attributes");

            // Attributes are handled in array order; when a code appears twice, the later entry's
            // value is the one kept.
            for (int j = 0; j < jsonArray_custom.length(); j++) {

                JSONObject jsonObject2 = jsonArray_custom.getJSONObject(j);

                if (jsonObject2.getString("attribute_code").equalsIgnoreCase("image")) {
                    // Stored as IMAGE_PATH followed by the relative value from the attribute.
                    productListBean.setImage(AppConfigOvantica.IMAGE_PATH+jsonObject2.getString("value"));
                } else if (jsonObject2.getString("attribute_code").equalsIgnoreCase("quantity_and_stock_status")) {
                    productListBean.setStock_update(jsonObject2.getString("value"));
                } else if (jsonObject2.getString("attribute_code").equalsIgnoreCase("special_price")) {
                    // Only a positive special price replaces the default. With price "999", a
                    // special_price of "0" leaves "999" and "899" sets "899". A non-numeric value
                    // makes parseFloat throw NumberFormatException, which is not a JSONException.
                    if(Float.parseFloat(jsonObject2.getString("value"))>0)
                        productListBean.setSpecialPrice(jsonObject2.getString("value"));
                }
                else if (jsonObject2.getString("attribute_code").equalsIgnoreCase("description")) {
                    // description and short_description are copied as they are.
                    productListBean.setDescription(jsonObject2.getString("value"));
                }
                else if (jsonObject2.getString("attribute_code").equalsIgnoreCase("short_description")) {
                    productListBean.setShortDescription(jsonObject2.getString("value"));
                }
            }

            // Fields with no matching key or attribute, such as image, stay as the bean's
            // defaults.
            return productListBean;

    }

}
