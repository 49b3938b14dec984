<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统首页</title>
<script type="text/javascript" src="${RootPath}webjars/jquery/1.10.2/jquery.min.js"></script></head>
<body>
<h1>欢迎，${loginUserInfo.trueName}</h1>
<p class="msg">${pwdMsg}</p>
<div class="menus">${MenuHtml}</div>
</body>
</html>
