/*
 * Carries the home page response. The ad, hot, product and recommendation lists reuse HomeEntity's
 * nested types, and the community posts use PostItemEntity. Serialization succeeds only if those
 * element types are serializable too.
 */
package com.lordenor.qwapp.youxie.entity;

import com.lordenor.qwapp.entity.HomeEntity;
import com.lordenor.qwapp.entity.PostItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeYouXieEntity implements Serializable{
    public List<HomeEntity.HomeItem> top_ads;
    public List<HomeEntity.HomeItem> hot_list;
    public List<HomeEntity.Goods> product_recommendation;
    public List<HomeEntity.HomeItem> ad_list;
    public List<HomeEntity.Recommend> other_recommend_list;
    public List<PostItemEntity> community_list;
}
