/*
 * Account deletion call; neither the request nor the response adds fields to its base.
 */
package com.velmevex.nissancar.models

class DeleteAccountModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse()
}
