/*
 * Policy signing call; the request and response add no fields to their bases.
 */
package com.velmevex.nissancar.models

class SignPolicyModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse()
}
