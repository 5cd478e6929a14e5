/*
 * Renders a mixed search result list. The item type picks a layout, and convert casts the item to
 * the matching result bean and calls its bind method. Each bind method fills text through
 * Html.fromHtml, loads any image, and sets a row click that opens the matching detail screen with
 * that item's extras. The hot-title rows get no click handler.
 */
package com.quaberen.app.adapter.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.activity.home.cartoon.CartoonDetailActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.activity.tool.DietaryIngredientDetailActivity;
import com.quaberen.app.activity.tool.DietaryRecipesDetailActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.model.home.SearchAllModel;
import com.quaberen.app.model.home.SearchItemBaseModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.SpUtil;

import java.util.List;

public class HomeSearchListAdapter extends BaseMultiItemQuickAdapter<SearchItemBaseModel, BaseViewHolder> {

    public HomeSearchListAdapter(List<SearchItemBaseModel> data) {
        super(data);
        // These keys must match the item types the search models report: -1 is a section title and
        // 0 to 8 are result kinds. Types 5 and 7 (recipes and ingredients) share the eat layout.
        // An item type registered here with no case in convert would get a layout but no data
        // bound.
        addItemType(-1, R.layout.adapter_home_search_title_item);
        addItemType(0, R.layout.adapter_home_search_user_item);
        addItemType(1, R.layout.adapter_home_search_knowledge_item);
        addItemType(2, R.layout.adapter_home_search_encyclopedias_item);
        addItemType(3, R.layout.adapter_home_search_video_item);
        addItemType(4, R.layout.adapter_home_search_note_item);
        addItemType(6, R.layout.adapter_home_search_cartoon_item);
        addItemType(7, R.layout.adapter_home_search_eat_item);
        addItemType(5, R.layout.adapter_home_search_eat_item);
        addItemType(8, R.layout.adapter_home_search_workshop_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchItemBaseModel item) {
        // Each cast must match the bean class the type is registered for. A model reporting a type
        // for a different class throws ClassCastException here. The default branch leaves the row
        // unbound.
        switch (helper.getItemViewType()) {
            case -1:
                bindHotTitle(helper, (SearchAllModel.HotTitleBean) item);
                break;
            case 0:
                bindUser(helper, (SearchAllModel.UserDatasBean.ListBean) item);
                break;
            case 1:
                bindNews(helper, (SearchAllModel.NewsDatasBean.ListBeanXXX) item);
                break;
            case 2:
                bindBaike(helper, (SearchAllModel.BaikeDatasBean.ListBeanXXXX) item);
                break;
            case 3:
                bindVideo(helper, (SearchAllModel.VideoDatasBean.ListBeanX) item);
                break;
            case 4:
                bindNote(helper, (SearchAllModel.NotesDatasBean.ListBeanXX) item);
                break;
            case 5:
                bindRecipe(helper, (SearchAllModel.RecipeDatasBean.ListBean) item);
                break;
            case 6:
                bindCartoon(helper, (SearchAllModel.CartoonDatasBean.ListBean) item);
                break;
            case 7:
                bindIngredient(helper, (SearchAllModel.IngredientDatasBean.ListBean) item);
                break;
            case 8:
                bindWorkshop(helper, (SearchAllModel.DoumaDatasBean.ListBean) item);
                break;
            default:
                break;
        }
    }

    private void bindCartoon(BaseViewHolder helper, final SearchAllModel.CartoonDatasBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.perspective_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getThumb()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.setText(R.id.perspective_title, Html.fromHtml(item.getTitle())).setText(R.id.perspective_content, Html.fromHtml(item.getDesc()));
        // The click listener is set on the whole row view on every bind. Recycled views then
        // always carry the current item, because the new listener replaces the old one.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CartoonDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cartoon_id", item.getId());
                bundle.putString("share_url", item.getUrl());
                // Html.fromHtml(...).toString() strips the markup, so the detail screen receives
                // plain title text.
                bundle.putString("share_title", Html.fromHtml(item.getTitle()).toString());
                bundle.putString("share_thumb", item.getThumb());
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindIngredient(BaseViewHolder helper, final SearchAllModel.IngredientDatasBean.ListBean item) {
        helper.setText(R.id.txt_search_title, Html.fromHtml(item.getIngredient_name()));
        helper.setText(R.id.txt_search_content, Html.fromHtml(item.getDesc()));
        ImageView imageView = helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getThumb()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DietaryIngredientDetailActivity.class);
                // The detail screen expects an int id. A non-numeric id string makes
                // Integer.parseInt throw when the row is tapped.
                intent.putExtra("args_id", Integer.parseInt(item.getId()));
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindRecipe(BaseViewHolder helper, final SearchAllModel.RecipeDatasBean.ListBean item) {
        helper.setText(R.id.txt_search_title, Html.fromHtml(item.getRecipe_name()));
        helper.setText(R.id.txt_search_content, Html.fromHtml(item.getDesc()));
        ImageView imageView = helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getThumb()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DietaryRecipesDetailActivity.class);
                // Same int conversion as for ingredients. The recipe id must be numeric, or the
                // tap throws NumberFormatException.
                intent.putExtra("args_id", Integer.parseInt(item.getId()));
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindWorkshop(BaseViewHolder helper, final SearchAllModel.DoumaDatasBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.perspective_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getThumb()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.setText(R.id.perspective_title, Html.fromHtml(item.getTitle())).setText(R.id.perspective_content, Html.fromHtml(item.getContent()));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WorkStudioDetailActivity.class);
                Bundle bundle = new Bundle();
                // The page url carries the stored user_id, read at click time rather than bind
                // time. When no user_id is stored it falls back to "0".
                final String url = "https://app.momapp.example/index.php/V3/Beanmother/beanmotherInfo?uid=" + SpUtil.getInstance().getString("user_id", "0") + "&id=" + item.getId();
                bundle.putString("url", url);
                bundle.putString("title", Html.fromHtml(item.getTitle()).toString());
                bundle.putString("content", Html.fromHtml(item.getContent()).toString());
                bundle.putString("thumb", item.getThumb());
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindHotTitle(final BaseViewHolder helper, SearchAllModel.HotTitleBean item) {
        helper.setText(R.id.txt_title, Html.fromHtml(item.getTitle()));
    }

    private void bindUser(final BaseViewHolder helper, final SearchAllModel.UserDatasBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getPhoto()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.setText(R.id.user_name, Html.fromHtml(item.getNickname()));
        helper.setText(R.id.txt_signature, Html.fromHtml(item.getUser_signature()));
        // The note count and fan count fill the placeholders in the two format strings.
        helper.setText(R.id.txt_note_count, mContext.getString(R.string.attention_focus_item_follow, item.getUser_note_count()));
        helper.setText(R.id.txt_support_count, mContext.getString(R.string.user_fans_format, item.getUser_fans_num()));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UserCenterActivity.class);
                Bundle bundle = new Bundle();
                // The uid is turned into a string because UserCenterActivity reads user_id as a
                // String extra.
                bundle.putString("user_id", item.getUid() + "");
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindNews(final BaseViewHolder helper, final SearchAllModel.NewsDatasBean.ListBeanXXX item) {
        helper.setText(R.id.txt_search_title, Html.fromHtml(item.getTitle()));
        // This row shows no image; it only binds title and content text.
        helper.setText(R.id.txt_search_content, Html.fromHtml(item.getContent()));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ToolInformationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("information_detail_url", item.getUrl());
                // cate_id is passed as a string, converted from getCatid() with + "". The news and
                // encyclopedia binds send identical extras to the same detail screen.
                bundle.putString("cate_id", item.getCatid() + "");
                bundle.putString("id", item.getId());
                bundle.putString("title", Html.fromHtml(item.getTitle()).toString());
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindBaike(final BaseViewHolder helper, final SearchAllModel.BaikeDatasBean.ListBeanXXXX item) {
        helper.setText(R.id.txt_search_title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.txt_search_content, Html.fromHtml(item.getContent()));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ToolInformationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("information_detail_url", item.getUrl());
                bundle.putString("cate_id", item.getCatid() + "");
                bundle.putString("id", item.getId());
                bundle.putString("title", Html.fromHtml(item.getTitle()).toString());
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindVideo(final BaseViewHolder helper, final SearchAllModel.VideoDatasBean.ListBeanX item) {
        ImageView imageView = helper.getView(R.id.perspective_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getPicture()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        // Chained setText calls work because each one returns the same holder.
        helper.setText(R.id.play_time, Html.fromHtml(item.getPlay_time()))
                .setText(R.id.perspective_title, Html.fromHtml(item.getTitle()))
                .setText(R.id.perspective_content, Html.fromHtml(item.getdesc()));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), VideoWebActivity.class);
                Bundle bundle = new Bundle();
                // The uid is appended with "&", so the item url is expected to carry a query
                // string already. The user id is read when the row is tapped.
                String video_url = item.getUrl() + "&uid=" + SpUtil.getInstance().getString("user_id", "0");
                bundle.putString("video_title", Html.fromHtml(item.getTitle()).toString());
                bundle.putString("video_url", video_url);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);

            }
        });
    }

    private void bindNote(final BaseViewHolder helper, final SearchAllModel.NotesDatasBean.ListBeanXX item) {
        ImageView imageView = helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getPhoto()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.setText(R.id.user_name, Html.fromHtml(item.getNickname()));
        helper.setText(R.id.txt_search_content, Html.fromHtml(item.getContent()));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NoteDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("note_id", item.getId());
                // note_from is always 1 for rows opened from search.
                bundle.putInt("note_from", 1);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

}
