package com.velmevex.nissancar.fragments

import com.bumptech.glide.Glide
import com.velmevex.nissancar.models.CarouselInfoModel
import com.youth.banner.holder.BannerImageHolder

/** The banner pictures of the Home and Service tabs, each loaded from its address. */
class BannerImageAdapter(images: List<CarouselInfoModel.Img>) :
    com.youth.banner.adapter.BannerImageAdapter<CarouselInfoModel.Img>(images) {

    override fun onBindView(holder: BannerImageHolder, data: CarouselInfoModel.Img, position: Int, size: Int) {
        Glide.with(holder.itemView).load(data.imgUrl).into(holder.imageView)
    }
}
